// Stand-in for Minecraft's item renderer: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_918 {
    public class_918(class_310 client, class_1060 textureManager, class_1092 bakedModelManager, class_325 itemColors, class_756 builtinModelItemRenderer) {
    }
}
