// Stand-in for Minecraft's framebuffer: its size.
package net.minecraft;

public class class_276 {
    public int field_1482;
    public int field_1481;

    public class_276(int width, int height) {
        field_1482 = width;
        field_1481 = height;
    }
}
