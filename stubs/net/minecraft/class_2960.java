// Stand-in for Minecraft's identifier: a namespace and a path.
package net.minecraft;

public class class_2960 {
    private final String field_13355;

    public class_2960(String id) {
        // This stub accepts any characters, unlike Minecraft, which rejects invalid identifiers.
        field_13355 = id.contains(":") ? id : "minecraft:" + id;
    }

    @Override
    public String toString() {
        return field_13355;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 && other.toString().equals(field_13355);
    }

    @Override
    public int hashCode() {
        return field_13355.hashCode();
    }
}
