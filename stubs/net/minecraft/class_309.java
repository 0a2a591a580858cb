// Stand-in for Minecraft's keyboard: its handling of a key prints the key.
package net.minecraft;

public class class_309 {
    public void method_22676(long window, int key, int scancode, int action, int modifiers) {
        System.out.println("[key] " + key);
    }
}
