// Stand-in for Minecraft's entity render dispatcher: it only hands out its held item renderer.
package net.minecraft;

public class class_898 {
    private final class_759 field_38889 = new class_759();

    public class_898(class_310 client, class_1060 textureManager, class_918 itemRenderer, class_776 blockRenderManager, class_327 textRenderer, class_315 options, class_5599 models) {
    }

    public class_759 method_43336() {
        return field_38889;
    }
}
