// Stand-in for Minecraft's lifecycled resource manager: the packs of one resource type.
package net.minecraft;

import java.util.List;

public class class_6861 implements class_6860 {
    private final class_3264 field_36392;
    private final List<class_3262> field_36393;

    public class_6861(class_3264 type, List<class_3262> packs) {
        field_36392 = type;
        field_36393 = packs;
    }
}
