// Stand-in for Minecraft's font manager: it makes the text renderer.
package net.minecraft;

public class class_378 {
    public class_378(class_1060 textureManager) {
    }

    public class_327 method_27539() {
        return new class_327();
    }
}
