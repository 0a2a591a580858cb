// Stand-in for Minecraft's block models: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_773 {
}
