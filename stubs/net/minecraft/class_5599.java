// Stand-in for Minecraft's entity model loader: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_5599 {
}
