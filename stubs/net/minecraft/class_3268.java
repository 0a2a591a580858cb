// Stand-in for Minecraft's default resource pack, which is also the factory of its resources.
package net.minecraft;

public class class_3268 implements class_3262, class_5912 {
    public class_5912 method_43032() {
        return this;
    }
}
