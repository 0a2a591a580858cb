// Stand-in for Minecraft's item colors: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_325 {
}
