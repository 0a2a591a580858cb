// Stand-in for Minecraft's resource pack manager: it holds the default pack alone.
package net.minecraft;

import java.util.List;

public class class_3283 {
    private final List<class_3262> field_14227;

    public class_3283(class_3268 defaultPack) {
        field_14227 = List.of(defaultPack);
    }

    public List<class_3262> method_29211() {
        return field_14227;
    }
}
