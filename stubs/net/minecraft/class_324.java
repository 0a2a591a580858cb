// Stand-in for Minecraft's block colours.
package net.minecraft;

public class class_324 {
    public static class_324 method_1689() {
        return new class_324();
    }
}
