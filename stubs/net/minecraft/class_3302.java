// Stand-in for Minecraft's resource reloader: it prepares on one executor and applies on the other.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
    CompletableFuture<?> method_25931(class_6860 manager, Executor prepareExecutor, Executor applyExecutor);
}
