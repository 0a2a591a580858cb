// Stand-in for Minecraft's block render manager: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_776 {
    public class_776(class_773 models, class_756 builtinModelItemRenderer, class_324 blockColors) {
    }
}
