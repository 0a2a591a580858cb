// Stand-in for Minecraft's lifecycled resource manager.
package net.minecraft;

public interface class_6860 {
}
