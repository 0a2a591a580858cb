// Stand-in for Minecraft's sprite atlas manager: only its prepared atlases, which upload by saying so.
package net.minecraft;

public class class_4724 {
    public static class class_7774 {
        private final class_2960 atlas;

        public class_7774(class_2960 atlas) {
            this.atlas = atlas;
        }

        public void upload() {
            System.out.println("[atlas] uploaded " + atlas);
        }
    }
}
