/*
 * Feeds model-loading progress into the models phase of the game splash pipeline. Each profiler
 * section switch in the constructor picks the sub-phase to track: for items or blocks it sets an
 * expected count and resets progress, and for any other name it clears the tracked phase. Each
 * addModel call then advances the tracked phase. bake switches the models phase to its bake
 * sub-phase and counts each id handled by its forEach.
 */
package com.tormelix.informedload2.mixin;

import com.tormelix.informedload2.BuiltinPhases;
import com.tormelix.informedload2.api.Phase;
import com.tormelix.informedload2.api.Pipeline;

import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.class_1058;
import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3695;
import net.minecraft.class_4730;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1088.class)
public class ModelLoaderMixin_InformedLoad {
    /**
     * The phase that onAddModel advances; it is null outside the items and blocks sections, so
     * models added then are not counted.
     */
    @Unique
    private Phase current;

    @Redirect(method="<init>", at=@At(value = "INVOKE", target = "Lnet/minecraft/util/profiler/Profiler;swap(Ljava/lang/String;)V"))
    void onInitSwap(class_3695 profiler, String name) {
        // The original swap runs first, so the profiler is updated whatever the name is.
        profiler.method_15405(name);
        Pipeline p = Pipeline.getGAME_SPLASH();
        Phase parent = BuiltinPhases.getMODELS();
        p.setCurrent(parent);

        if (name.equals("items")) {
            Phase items = BuiltinPhases.getMODELS_ITEMS();
            // The expected count is the number of ids in field_41178's key set.
            items.setCount(class_7923.field_41178.method_10235().size());
            items.setProgress(0);

            current = items;
            parent.setCurrent(items);
        } else if (name.equals("blocks")) {
            Phase blocks = BuiltinPhases.getMODELS_BLOCKS();
            int sum = 0;
            for (class_2248 block : class_7923.field_41175) {
                // Adds up the method_11662 sizes over every entry of field_41175; for example, two
                // blocks with 4 and 1 entries give a count of 5.
                sum += block.method_9595().method_11662().size();
            }
            blocks.setCount(sum);
            blocks.setProgress(0);

            current = blocks;
            parent.setCurrent(blocks);
        } else {
            current = null;
        }
    }

    @Inject(method="addModel", at=@At("HEAD"))
    void onAddModel(class_1091 modelId, CallbackInfo ci) {
        if (current != null) {
            // Progress is not clamped, so more addModel calls than expected push it past the
            // count.
            current.setProgress(current.getProgress() + 1);
        }
    }

    @Inject(method="bake", at=@At("HEAD"))
    void onBake(BiFunction<class_2960, class_4730, class_1058> spriteLoader, CallbackInfo ci) {
        Phase parent = BuiltinPhases.getMODELS();
        // Only the parent's current sub-phase changes here; the bake phase's count and progress
        // are set when its forEach runs.
        parent.setCurrent(BuiltinPhases.getMODELS_BAKE());
    }

    @Redirect(method = "bake", at=@At(value = "INVOKE", target = "Ljava/util/Set;forEach(Ljava/util/function/Consumer;)V"))
    void onBakeEach(Set<class_2960> ids, Consumer<class_2960> consumer) {
        Phase p = BuiltinPhases.getMODELS_BAKE();
        p.setCount(ids.size());
        p.setProgress(0);
        ids.forEach(id -> {
            consumer.accept(id);
            // Counted after the consumer returns, so progress equals ids.size() only once the last
            // id is handled.
            p.setProgress(p.getProgress()+1);
        });
    }
}
