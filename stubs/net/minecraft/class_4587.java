// Stand-in for Minecraft's matrix stack: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_4587 {
}
