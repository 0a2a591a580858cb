// Stand-in for Minecraft's narrator manager: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_333 {
    public class_333(class_310 client) {
    }
}
