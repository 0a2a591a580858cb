/*
 * Cancels the target's method_22676 at its head until the mod reports it is ready, so the original
 * body never runs and key input is dropped.
 */
package com.tormelix.informedload2.mixin;

import com.tormelix.informedload2.Informedload2;

import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardMixin_InformedLoad {
    @Inject(method = "method_22676", at = @At("HEAD"), cancellable = true)
    void cancelUntilLoaded(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        if (!Informedload2.INSTANCE.isReady$InformedLoad2()) {
            ci.cancel();
        }
    }
}
