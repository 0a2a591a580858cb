// Stand-in for Minecraft's held item renderer: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_759 {
}
