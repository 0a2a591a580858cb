// Stand-in for Minecraft's state manager: a block's states.
package net.minecraft;

import java.util.List;

public class class_2689 {
    private final List<String> field_12289;

    public class_2689(List<String> states) {
        field_12289 = states;
    }

    public List<String> method_11662() {
        return field_12289;
    }
}
