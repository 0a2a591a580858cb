// Stand-in for Minecraft's simple resource reload: every reloader runs once the initial stage is done, and the
// reload completes when all of them have.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_4014 implements class_4011 {
    private final CompletableFuture<?> field_18046;

    private class_4014(CompletableFuture<?> done) {
        field_18046 = done;
    }

    public static class_4011 method_40087(class_6860 manager, List<class_3302> reloaders, Executor prepareExecutor, Executor applyExecutor, CompletableFuture<class_3902> initialStage, boolean profiled) {
        List<class_3302> all = List.copyOf(reloaders);
        return new class_4014(initialStage.thenCompose(unit -> CompletableFuture.allOf(all.stream()
                .map(reloader -> reloader.method_25931(manager, prepareExecutor, applyExecutor)).toArray(CompletableFuture[]::new))));
    }

    @Override
    public CompletableFuture<?> method_18364() {
        return field_18046;
    }

    @Override
    public float method_18229() {
        return field_18046.isDone() ? 1f : 0f;
    }
}
