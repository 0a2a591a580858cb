// Stand-in for Minecraft's window: each line of standard input is a key code pressed, and the end of input
// closes the window.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class class_1041 {
    private static final int CLOSE = -1;
    private final BlockingQueue<Integer> keys = new LinkedBlockingQueue<>();
    private int field_5182;
    private int field_5197;
    private boolean field_5184;
    private boolean closed;

    public class_1041(int width, int height) {
        field_5182 = width;
        field_5197 = height;
        Thread input = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isBlank()) keys.add(Integer.parseInt(line.trim()));
                }
            } catch (IOException ignored) {
                // The input is gone: the window closes as at its end.
            }
            keys.add(CLOSE);
        }, "Window input");
        input.setDaemon(true);
        input.start();
    }

    /** Hands the keys pressed since the last call to the keyboard. */
    public void pollKeys(class_309 keyboard) {
        for (Integer key; (key = keys.poll()) != null; ) {
            if (key == CLOSE) closed = true;
            else keyboard.method_22676(0L, key, 0, 1, 0);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public int method_4489() {
        return field_5182;
    }

    public int method_4506() {
        return field_5197;
    }

    public void method_36813(int width, int height) {
        field_5182 = width;
        field_5197 = height;
    }

    public boolean method_4498() {
        return field_5184;
    }

    public void method_4500() {
        field_5184 = !field_5184;
    }
}
