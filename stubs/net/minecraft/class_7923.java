// Stand-in for Minecraft's registries of blocks and items: a few of each, and those that mods register.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        class_2378.method_10230(field_41175, new class_2960("air"), new class_2248(""));
        class_2378.method_10230(field_41175, new class_2960("stone"), new class_2248(""));
        class_2378.method_10230(field_41175, new class_2960("grass_block"), new class_2248("snowy=false", "snowy=true"));
        class_2378.method_10230(field_41178, new class_2960("stone"), new class_1792());
        class_2378.method_10230(field_41178, new class_2960("grass_block"), new class_1792());
    }
}
