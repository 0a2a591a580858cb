// Stand-in for Minecraft's reloadable resource manager: its reloaders, and a reload over the given packs.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_3304 {
    private static final Logger field_14295 = LoggerFactory.getLogger(class_3304.class);
    private final class_3264 field_14282;
    private final List<class_3302> field_17935 = new ArrayList<>();
    private class_6860 field_36391;

    public class_3304(class_3264 type) {
        field_14282 = type;
    }

    public class_4011 method_18232(Executor prepareExecutor, Executor applyExecutor, CompletableFuture<class_3902> initialStage, List<class_3262> packs) {
        // Minecraft closes the previous manager first and logs the packs; this stub does neither.
        field_36391 = new class_6861(field_14282, packs);
        return class_4014.method_40087(field_36391, field_17935, prepareExecutor, applyExecutor, initialStage, field_14295.isDebugEnabled());
    }

    public void method_14477(class_3302 reloader) {
        field_17935.add(reloader);
    }
}
