// Stand-in for Minecraft's sound manager: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_1144 {
    public class_1144(class_315 options) {
    }
}
