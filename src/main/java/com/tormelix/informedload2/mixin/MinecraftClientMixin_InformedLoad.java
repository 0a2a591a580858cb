/*
 * Reorders client startup so that mod loading runs on a background thread while a splash overlay
 * keeps rendering. The first redirect replaces the Fabric client-start hook in the constructor:
 * the hook is not called there, and instead the reload manager is created and the pipelines are
 * set up. The second redirect, at the options' resource pack call, builds the resource manager,
 * the renderer and the core render objects itself. It then starts the loading thread and spins the
 * render loop until that thread ends. The third redirect hands back the block colors built there
 * in place of the constructor's own create call.
 */
package com.tormelix.informedload2.mixin;

import com.tormelix.informedload2.Informedload2;
import com.tormelix.informedload2.setter.ActiveManagerSetter;
import com.tormelix.informedload2.setter.LoadedSetter;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1008;
import net.minecraft.class_1041;
import net.minecraft.class_1060;
import net.minecraft.class_1092;
import net.minecraft.class_1144;
import net.minecraft.class_156;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_324;
import net.minecraft.class_325;
import net.minecraft.class_3264;
import net.minecraft.class_3268;
import net.minecraft.class_327;
import net.minecraft.class_3283;
import net.minecraft.class_3304;
import net.minecraft.class_333;
import net.minecraft.class_378;
import net.minecraft.class_3902;
import net.minecraft.class_4011;
import net.minecraft.class_4071;
import net.minecraft.class_425;
import net.minecraft.class_4599;
import net.minecraft.class_5407;
import net.minecraft.class_5599;
import net.minecraft.class_6861;
import net.minecraft.class_756;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_776;
import net.minecraft.class_824;
import net.minecraft.class_898;
import net.minecraft.class_918;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.util.tinyfd.TinyFileDialogs;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin_InformedLoad {
    @Shadow @Final public File field_1697;

    @Shadow @Final private class_1041 field_1704;

    @Mutable @Shadow @Final private class_4599 field_20909;

    @Shadow @Final private class_276 field_1689;

    @Mutable @Shadow @Final public class_757 field_1773;

    @Mutable @Shadow @Final private class_898 field_1731;

    @Mutable @Shadow @Final private class_3304 field_1745;

    @Mutable @Shadow @Final private class_1060 field_1764;

    @Mutable @Shadow @Final private class_918 field_1742;

    @Mutable @Shadow @Final private class_776 field_1756;

    @Mutable @Shadow @Final public class_327 field_1772;

    @Mutable @Shadow @Final public class_315 field_1690;

    @Mutable @Shadow @Final private class_5599 field_27387;

    @Mutable @Shadow @Final private class_1092 field_1763;

    @Shadow @Final private class_325 field_1760;

    @Mutable @Shadow @Final private class_824 field_27388;

    @Mutable @Shadow @Final private class_324 field_1751;

    @Mutable @Shadow @Final private class_378 field_1708;

    @Mutable @Shadow @Final private class_333 field_39769;

    @Shadow public abstract class_776 method_1541();

    @Shadow public abstract class_918 method_1480();

    @Shadow public abstract class_898 method_1561();

    @Shadow @Final private class_3268 field_40380;

    /**
     * Passed as the initial future to the resource reload that loadModsDelayed starts.
     */
    @Shadow @Final private static CompletableFuture<class_3902> field_18009;

    @Mutable @Shadow @Final private class_1144 field_1727;

    @Shadow public boolean field_1743;

    @Shadow private volatile boolean field_1698;

    @Shadow public abstract void method_18502(@Nullable class_4071 screen);

    @Mutable @Shadow @Final public class_761 field_1769;

    @Mutable @Shadow @Final private class_5407 field_25671;

    @Shadow protected abstract void method_1523(boolean veryLast);

    @Shadow public abstract void method_15993();

    @Redirect(method = "<init>", at=@At(value = "INVOKE", target = "Lnet/fabricmc/loader/impl/game/minecraft/Hooks;startClient(Ljava/io/File;Ljava/lang/Object;)V", remap = false))
    private void stopFabricInit(File runDir, Object gameInstance) {
        class_310 client = (class_310) (Object) this;

        // init ResourceReloadManager
        this.field_1745 = new class_3304(class_3264.field_14188);

        // Init pipeline
        Informedload2.INSTANCE.setupPipelines(field_1697, client);
    }

    /**
     * The options' own call still runs first, so pack profiles are in the manager before the
     * resource loading below reads its packs.
     */
    @Redirect(method = "<init>", at=@At(value = "INVOKE", target = "Lnet/minecraft/client/option/GameOptions;addResourcePackProfilesToManager(Lnet/minecraft/resource/ResourcePackManager;)V"))
    private void loadModsDelayed(class_315 instance, class_3283 manager) throws InterruptedException {
        ((LoadedSetter) this.field_1690).informedLoad2$setLoaded(false);

        // From here, we can proceed as normal
        instance.method_1627(manager);
        // The setter on the next line builds a reload task and blocks until it completes; only
        // then does the asynchronous reload start on the background executor.
        class_310 client = (class_310) (Object) this;

        ((ActiveManagerSetter) this.field_1745).informedLoad2$setActiveManager(new class_6861(class_3264.field_14188, manager.method_29211()));

        // Load resources
        field_1745.method_18232(class_156.method_18349(), client, field_18009, manager.method_29211());

        // Load renderer
        RenderSystem.initRenderer(0, false);
        // Each constructor below takes objects made on the lines above it (for example field_1772
        // is read from field_1708, which takes field_1764), so reordering these steps would pass
        // fields that are not yet set.
        this.field_39769 = new class_333(client);
        this.field_1764 = new class_1060(this.field_1745);
        this.field_1708 = new class_378(this.field_1764);
        this.field_1772 = this.field_1708.method_27539();
        // The default render state is sized to the window's current framebuffer width and height.
        RenderSystem.setupDefaultState(0, 0, this.field_1704.method_4489(), this.field_1704.method_4506());
        // patchBlockColors returns this instance when the constructor later calls create, so both
        // uses share one object.
        this.field_1751 = class_324.method_1689();
        this.field_1763 = new class_1092(this.field_1764, this.field_1751, this.field_1690.method_42563().method_41753());
        this.field_27387 = new class_5599();
        // The getters are passed as method references, so they are called only when used, not now,
        // while objects of their return types are still built below.
        this.field_27388 = new class_824(this.field_1772, this.field_27387, this::method_1541, this::method_1480, this::method_1561);
        // One instance is shared by field_1742 and field_1756.
        class_756 builtinModelItemRenderer = new class_756(this.field_27388, this.field_27387);
        this.field_1742 = new class_918(client, this.field_1764, this.field_1763, this.field_1760, builtinModelItemRenderer);
        this.field_20909 = new class_4599();
        this.field_1756 = new class_776(this.field_1763.method_4743(), builtinModelItemRenderer, this.field_1751);
        this.field_1731 = new class_898(client, this.field_1764, this.field_1742, this.field_1756, this.field_1772, this.field_1690, this.field_27387);
        this.field_1773 = new class_757(client, this.field_1731.method_43336(), this.field_1745, this.field_20909);
        this.field_1769 = new class_761(client, this.field_1731, this.field_27388, this.field_20909);
        this.field_25671 = new class_5407();
        this.field_1727 = new class_1144(this.field_1690);

        // If the framebuffer and window sizes differ (for example framebuffer 854x480 against
        // window 1920x1080), the window is set back to the framebuffer size and an error dialog is
        // shown.
        if (this.field_1689.field_1482 != this.field_1704.method_4489() || this.field_1689.field_1481 != this.field_1704.method_4506()) {
            StringBuilder stringBuilder = new StringBuilder("Recovering from unsupported resolution (" + this.field_1704.method_4489() + "x" + this.field_1704.method_4506() + ").\nPlease make sure you have up-to-date drivers (see aka.ms/mcdriver for instructions).");
            // GL debug messages are added only when method_36479 reports that there are some.
            if (class_1008.method_36479()) {
                stringBuilder.append("\n\nReported GL debug messages:\n").append(String.join("\n", class_1008.method_36478()));
            }

            this.field_1704.method_36813(this.field_1689.field_1482, this.field_1689.field_1481);
            // The tinyfd message box is modal and blocks this thread until the user dismisses it.
            TinyFileDialogs.tinyfd_messageBox("Minecraft", stringBuilder.toString(), "ok", "error", false);
        } else if (this.field_1690.method_42447().method_41753() && !this.field_1704.method_4498()) {
            this.field_1704.method_4500();
            this.field_1690.method_42447().method_41748(this.field_1704.method_4498());
        }

        this.method_15993();
        field_1773.method_34521(field_40380.method_43032());
        // Initialization is closed here so that the render loop can run, and it is reopened after
        // the loading thread ends, before the constructor continues.
        RenderSystem.finishInitialization();

        // Mod loading runs off this thread so that this thread stays free to render the splash.
        Thread t = new Thread(() -> {
            try {
                Informedload2.INSTANCE.doLoadMods();
            } finally {
                // Loading finished
                ((LoadedSetter) this.field_1690).informedLoad2$setLoaded(true);
                // Because these run in finally, the loaded flag is set and method_1636 is called
                // even if doLoadMods throws.
                field_1690.method_1636();
            }
        });

        t.start();

        // The overlay is given a task whose future is never completed and whose progress is fixed,
        // and its error callback prints any Throwable it receives.
        this.method_18502(new class_425(client, new class_4011() {
            @Override
            public CompletableFuture<?> method_18364() {
                // A fresh future that nothing here completes, so the overlay never sees this task
                // as done.
                return new CompletableFuture<>();
            }

            @Override
            public float method_18229() {
                // Fixed at zero, so any progress read through this task never advances.
                return 0f;
            }
        }, o -> o.ifPresent(Throwable::printStackTrace), true));

        // Both flags are set before the loop, so every method_1523 call below sees them.
        this.field_1698 = true;
        this.field_1743 = false;

        // Keep rendering the splash screen while mods load on the other thread
        while (t.isAlive()) {
            // Polls isAlive once per frame with no sleep, so this thread keeps rendering until
            // doLoadMods returns or throws.
            this.method_1523(false);
        }

        // Reopens initialization so that the rest of the original constructor runs in the state it
        // expects.
        RenderSystem.beginInitialization();
    }

    @Redirect(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/color/block/BlockColors;create()Lnet/minecraft/client/color/block/BlockColors;"))
    class_324 patchBlockColors() {
        // Returns the instance built in loadModsDelayed rather than creating a second one.
        return this.field_1751;
    }
}
