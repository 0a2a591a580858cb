// Stand-in for Minecraft's resource reload: done when its future is.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public interface class_4011 {
    CompletableFuture<?> method_18364();

    float method_18229();

    default boolean method_18787() {
        return method_18364().isDone();
    }
}
