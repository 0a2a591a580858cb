// Stand-in for Minecraft's world renderer: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_761 {
    public class_761(class_310 client, class_898 entityRenderDispatcher, class_824 blockEntityRenderDispatcher, class_4599 bufferBuilders) {
    }
}
