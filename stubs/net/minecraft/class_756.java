// Stand-in for Minecraft's built-in model item renderer: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_756 {
    public class_756(class_824 blockEntityRenderDispatcher, class_5599 models) {
    }
}
