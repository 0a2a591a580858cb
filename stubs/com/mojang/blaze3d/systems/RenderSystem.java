// Stand-in for Minecraft's render system: the render thread and the renderer's start-up steps, with no drawing.
package com.mojang.blaze3d.systems;

import net.minecraft.class_5944;

public class RenderSystem {
    private static Thread renderThread;
    private static class_5944 shader;

    public static void initRenderThread() {
        if (renderThread != null) throw new IllegalStateException("Could not initialize render thread");
        renderThread = Thread.currentThread();
    }

    public static void initRenderer(int debugVerbosity, boolean debugSync) {
    }

    public static void setupDefaultState(int x, int y, int width, int height) {
    }

    public static void beginInitialization() {
    }

    public static void finishInitialization() {
    }
}
