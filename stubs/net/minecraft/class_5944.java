// Stand-in for Minecraft's shader program: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_5944 {
}
