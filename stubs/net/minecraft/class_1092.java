// Stand-in for Minecraft's baked model manager: a reloader that runs the model loader, then uploads its atlases.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_1092 implements class_3302 {
    /**
     * Only two atlases here, whereas Minecraft's manager also uploads others, such as banners,
     * chests and beds.
     */
    private static final List<class_2960> ATLASES = List.of(new class_2960("textures/atlas/blocks.png"), new class_2960("textures/atlas/signs.png"));
    private final class_773 field_5408 = new class_773();

    public class_1092(class_1060 textureManager, class_324 colorMap, int mipmap) {
    }

    @Override
    public CompletableFuture<?> method_25931(class_6860 manager, Executor prepareExecutor, Executor applyExecutor) {
        return CompletableFuture.supplyAsync(() -> {
            new class_1088(location -> { }).bake((id, sprite) -> new class_1058());
            return ATLASES.stream().map(class_4724.class_7774::new).toList();
        }, prepareExecutor).thenAcceptAsync(this::upload, applyExecutor);
    }

    private void upload(Collection<class_4724.class_7774> atlases) {
        atlases.forEach(class_4724.class_7774::upload);
    }

    public class_773 method_4743() {
        return field_5408;
    }
}
