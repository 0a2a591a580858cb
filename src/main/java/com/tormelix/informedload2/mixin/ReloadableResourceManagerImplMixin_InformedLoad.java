/*
 * Installs a resource manager as the active one and then runs a reload over all registered
 * listeners, blocking the caller until that reload completes. The reload starts from an already
 * completed future and gets method_18349's executor for both executor arguments.
 */
package com.tormelix.informedload2.mixin;

import com.tormelix.informedload2.setter.ActiveManagerSetter;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_156;
import net.minecraft.class_3302;
import net.minecraft.class_3304;
import net.minecraft.class_3902;
import net.minecraft.class_4011;
import net.minecraft.class_4014;
import net.minecraft.class_6860;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3304.class)
public class ReloadableResourceManagerImplMixin_InformedLoad implements ActiveManagerSetter {
    @Shadow private class_6860 field_36391;

    @Shadow @Final private List<class_3302> field_17935;

    @Shadow @Final private static Logger field_14295;

    @Override
    public void informedLoad2$setActiveManager(@NotNull class_6860 manager) {
        // Assigned before the task is built, because the task is created from this field.
        this.field_36391 = manager;
        class_4011 task = class_4014.method_40087(
                this.field_36391,
                this.field_17935,
                class_156.method_18349(),
                class_156.method_18349(),
                CompletableFuture.completedFuture(class_3902.field_17274),
                field_14295.isDebugEnabled()
        );
        // Checks for completion once per millisecond; an interrupt during the sleep ends the wait
        // with a RuntimeException that wraps it.
        while (!task.method_18787()) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
