// Stand-in for Minecraft's texture manager: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_1060 {
    public class_1060(class_3304 resourceManager) {
    }
}
