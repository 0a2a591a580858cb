/*
 * Adds load progress to the class_425 overlay. After method_25394 has drawn, it reads the current
 * phase of the shared GAME_SPLASH pipeline and writes one text line for that phase at y 10, and
 * one for its current sub-phase at y 20.
 */
package com.tormelix.informedload2.mixin;

import com.tormelix.informedload2.api.Phase;
import com.tormelix.informedload2.api.Pipeline;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_425.class)
public class SplashOverlayMixin_InformedLoad {
    @Shadow @Final private class_310 field_18217;

    /**
     * Draws the game splash pipeline's current phase and, where it has one, its current sub-phase.
     */
    @Inject(method = "method_25394", at = @At("TAIL"))
    void drawProgress(class_4587 matrices, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        Phase phase = Pipeline.getGAME_SPLASH().getCurrent();
        // With no current phase nothing is added, and a phase with no current sub-phase gets only
        // the first line.
        if (phase != null) {
            drawPhase(matrices, phase, 10);
            Phase sub = phase.getCurrent();
            if (sub != null) {
                drawPhase(matrices, sub, 20);
            }
        }
    }

    @Unique
    private void drawPhase(class_4587 matrices, Phase phase, int y) {
        // The text is the name, then ' - ', then the display factory's text for progress and
        // count; in the game test the Textures phase gives 'Textures - Phase 0/1'.
        String text = phase.getName() + " - " + phase.getDisplayFactory().invoke(phase.getProgress(), phase.getCount());
        field_18217.field_1772.method_1729(matrices, text, 10, y, 0xFFFFFF);
    }
}
