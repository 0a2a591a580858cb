// Stand-in for Minecraft's sprite identifier: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_4730 {
}
