// Stand-in for Minecraft's model identifier: an identifier and a variant.
package net.minecraft;

public class class_1091 extends class_2960 {
    public class_1091(class_2960 id, String variant) {
        super(id + "#" + variant);
    }
}
