// Stand-in for Minecraft's block: its states, each named by its property values.
package net.minecraft;

import java.util.List;

public class class_2248 {
    private final class_2689 field_10647;

    public class_2248(String... states) {
        field_10647 = new class_2689(List.of(states));
    }

    public class_2689 method_9595() {
        return field_10647;
    }
}
