// Stand-in for Minecraft's GL debug messages: there are none.
package net.minecraft;

import java.util.List;

public class class_1008 {
    public static boolean method_36479() {
        return false;
    }

    public static List<String> method_36478() {
        return List.of();
    }
}
