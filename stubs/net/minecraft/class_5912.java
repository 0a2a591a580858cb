// Stand-in for Minecraft's resource factory.
package net.minecraft;

public interface class_5912 {
}
