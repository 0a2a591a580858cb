// Stand-in for Minecraft's sprite: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_1058 {
}
