// Stand-in for Minecraft's client main: sets up the render thread, then builds and runs the client in the working
// directory.
package net.minecraft.client.main;

import com.mojang.blaze3d.systems.RenderSystem;
import java.io.File;
import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) throws InterruptedException {
        RenderSystem.initRenderThread();
        new class_310(new File(".")).method_1514();
    }
}
