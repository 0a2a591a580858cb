// Stand-in for Minecraft's game renderer: there are no shaders to preload.
package net.minecraft;

public class class_757 {
    public class_757(class_310 client, class_759 heldItemRenderer, class_3304 resourceManager, class_4599 buffers) {
    }

    public void method_34521(class_5912 factory) {
    }
}
