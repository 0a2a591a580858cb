// Stand-in for Minecraft's block entity render dispatcher: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_824 {
    public class_824(class_327 textRenderer, class_5599 models, java.util.function.Supplier<class_776> blockRenderManager, java.util.function.Supplier<class_918> itemRenderer, java.util.function.Supplier<class_898> entityRenderDispatcher) {
    }
}
