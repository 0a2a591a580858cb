/*
 * Adds a loaded flag to the class_315 object through the LoadedSetter interface, and cancels
 * method_1636 at its head whenever that flag is false. Each options instance holds its own flag.
 */
package com.tormelix.informedload2.mixin;

import com.tormelix.informedload2.setter.LoadedSetter;

import net.minecraft.class_315;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_315.class)
public class GameOptionsMixin_InformedLoad implements LoadedSetter {
    @Unique
    private boolean loaded = true;

    @Override
    public void informedLoad2$setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * While mods load, saving the options writes nothing; the mod saves them itself once loading ends.
     */
    @Inject(method = "method_1636", at = @At("HEAD"), cancellable = true)
    void skipSaveUntilLoaded(CallbackInfo ci) {
        if (!loaded) {
            ci.cancel();
        }
    }
}
