// Stand-in for Minecraft's profiler: named sections, timed by nothing here.
package net.minecraft;

public interface class_3695 {
    void method_15405(String location);
}
