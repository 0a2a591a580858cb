// Stand-in for Minecraft's model loader: a model for every block state, every item and one special model, then
// each baked once.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public class class_1088 {
    private final Set<class_2960> field_5390 = new LinkedHashSet<>();
    private final Map<class_2960, class_1058> field_5394 = new HashMap<>();

    public class_1088(class_3695 profiler) {
        profiler.method_15405("blocks");
        for (class_2960 id : class_7923.field_41175.method_10235()) {
            for (String state : class_7923.field_41175.method_10223(id).method_9595().method_11662()) {
                addModel(new class_1091(id, state));
            }
        }
        profiler.method_15405("items");
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            addModel(new class_1091(id, "inventory"));
        }
        profiler.method_15405("special");
        // Only one special model is added here, whereas Minecraft's loader also adds the missing
        // model and spyglass models.
        addModel(new class_1091(new class_2960("trident_in_hand"), "inventory"));
    }

    private void addModel(class_1091 modelId) {
        field_5390.add(modelId);
    }

    public void bake(BiFunction<class_2960, class_4730, class_1058> spriteLoader) {
        field_5390.forEach(id -> field_5394.put(id, spriteLoader.apply(id, new class_4730())));
    }
}
