package com.tormelix.informedload2.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_5944;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RenderSystem.class, remap = false)
public class RenderSystemMixin_InformedLoad {
    @Shadow
    @Nullable
    private static Thread renderThread;
    @Shadow
    @Nullable
    private static class_5944 shader;

    // <init> gets run *before* the renderer is loaded.
    // This causes an error due to checks on render thread, which we do not want.
    // We just set the render thread to the current thread and skip the original.
    @Inject(method = "initRenderThread", at = @At("HEAD"), cancellable = true)
    private static void setRenderThread(CallbackInfo ci) {
        renderThread = Thread.currentThread();
        ci.cancel();
    }
}
