// Stand-in for Minecraft's video warning manager: nothing here uses it, so it does nothing.
package net.minecraft;

public class class_5407 {
}
