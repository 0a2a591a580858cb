/*
 * Tracks progress through the collection that the target's upload method walks with forEach: the
 * redirect runs each original action itself and then counts it. It first resets the atlas phase to
 * zero, sets its count to the collection size, and makes the textures phase current in the game
 * splash pipeline with the atlas phase current inside it.
 */
package com.tormelix.informedload2.mixin;

import com.tormelix.informedload2.BuiltinPhases;
import com.tormelix.informedload2.api.Phase;
import com.tormelix.informedload2.api.Pipeline;

import java.util.Collection;
import java.util.function.Consumer;

import net.minecraft.class_1092;
import net.minecraft.class_4724;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1092.class)
public class BakedModelManagerMixin_InformedLoad {
    @Redirect(method = "upload", at = @At(value = "INVOKE", target = "Ljava/util/Collection;forEach(Ljava/util/function/Consumer;)V"))
    void onUploadEach(Collection<class_4724.class_7774> collection, Consumer<class_4724.class_7774> action) {
        Pipeline p = Pipeline.getGAME_SPLASH();
        Phase parent = BuiltinPhases.getTEXTURES();
        Phase current = BuiltinPhases.getTEXTURES_ATLAS();
        current.setProgress(0);
        current.setCount(collection.size());
        p.setCurrent(parent);
        parent.setCurrent(current);

        collection.forEach(entry -> {
            action.accept(entry);
            // The step is counted only after the action returns, so with 3 entries progress reads
            // 1, 2 and then 3, and it equals the count only once the last entry is done.
            current.setProgress(current.getProgress()+1);
        });
    }
}
