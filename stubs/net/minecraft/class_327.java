// Stand-in for Minecraft's text renderer: the text drawn in a frame is kept for the client to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private final List<String> frame = new ArrayList<>();

    public int method_1729(class_4587 matrices, String text, float x, float y, int color) {
        frame.add(text);
        return (int) x + text.length();
    }

    /** The text drawn since the last call, line after line. */
    public String takeFrame() {
        String text = String.join(" | ", frame);
        frame.clear();
        return text;
    }
}
