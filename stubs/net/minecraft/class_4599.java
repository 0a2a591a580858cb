// Stand-in for Minecraft's buffer builder storage: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_4599 {
}
