// Stand-in for Minecraft's client: its constructor makes, in this order, the calls that the mod's mixins hook,
// and each frame runs the client's tasks, hands on the keys, draws the overlay and prints the screen's text when
// it changes.
package net.minecraft;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.loader.impl.game.minecraft.Hooks;

public class class_310 implements Executor {
    private static final CompletableFuture<class_3902> field_18009 = CompletableFuture.completedFuture(class_3902.field_17274);
    private static class_310 field_1700;
    public final File field_1697;
    private final class_1041 field_1704;
    private final class_276 field_1689;
    private final class_309 field_1774;
    private final class_3268 field_40380 = new class_3268();
    private final class_3283 field_1715;
    private final class_325 field_1760 = new class_325();
    private final class_3304 field_1745;
    public final class_315 field_1690;
    private final class_324 field_1751;
    private final class_1060 field_1764;
    private final class_378 field_1708;
    public final class_327 field_1772;
    private final class_1092 field_1763;
    // Built by the mod's mixin alone: nothing in the stand-in draws with them.
    private class_333 field_39769;
    private class_5599 field_27387;
    private class_824 field_27388;
    private class_918 field_1742;
    private class_4599 field_20909;
    private class_776 field_1756;
    private class_898 field_1731;
    public class_757 field_1773;
    public class_761 field_1769;
    private class_5407 field_25671;
    private class_1144 field_1727;
    public boolean field_1743;
    private volatile boolean field_1698;
    private class_4071 field_18175;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private String lastScreen = "";

    public class_310(File runDir) {
        field_1700 = this;
        field_1697 = runDir;
        Hooks.startClient(runDir, this);
        field_1690 = new class_315(runDir);
        field_1704 = new class_1041(854, 480);
        field_1689 = new class_276(854, 480);
        field_1774 = new class_309();
        field_1745 = new class_3304(class_3264.field_14188);
        field_1715 = new class_3283(field_40380);
        field_1690.method_1627(field_1715);
        field_1751 = class_324.method_1689();
        field_1764 = new class_1060(field_1745);
        field_1708 = new class_378(field_1764);
        field_1772 = field_1708.method_27539();
        field_1763 = new class_1092(field_1764, field_1751, field_1690.method_42563().method_41753());
        field_1745.method_14477(field_1763);
        class_4011 reload = field_1745.method_18232(class_156.method_18349(), this, field_18009, field_1715.method_29211());
        method_18502(new class_425(this, reload, error -> error.ifPresent(Throwable::printStackTrace), false));
    }

    /** The running client, for mods. */
    public static class_310 method_1551() {
        return field_1700;
    }

    /** Runs frames until the loading overlay has finished and the window is closed. */
    public void method_1514() throws InterruptedException {
        while (field_18175 != null || !field_1704.isClosed()) {
            method_1523(true);
            Thread.sleep(1);
        }
        System.out.println("Stopping!");
    }

    protected void method_1523(boolean tick) {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        field_1704.pollKeys(field_1774);
        if (field_18175 != null) field_18175.method_25394(new class_4587(), 0, 0, 0f);
        String screen = field_1772.takeFrame();
        if (!screen.equals(lastScreen)) System.out.println("[screen] " + (lastScreen = screen));
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_18502(class_4071 overlay) {
        field_18175 = overlay;
    }

    /** The window's size does not change in the stand-in, so there is nothing to resize. */
    public void method_15993() {
    }

    public class_776 method_1541() {
        return field_1756;
    }

    public class_918 method_1480() {
        return field_1742;
    }

    public class_898 method_1561() {
        return field_1731;
    }
}
