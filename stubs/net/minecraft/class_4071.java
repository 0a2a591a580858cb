// Stand-in for Minecraft's overlay: something drawn over the screen each frame.
package net.minecraft;

public abstract class class_4071 {
    public abstract void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta);
}
