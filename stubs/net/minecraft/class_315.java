// Stand-in for Minecraft's game options: read from options.txt in the run directory, written back by method_1636.
package net.minecraft;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Properties;

public class class_315 {
    private final File field_1897;
    private final class_7172<Integer> field_1856 = new class_7172<>(4);
    private final class_7172<Boolean> field_1857 = new class_7172<>(false);

    public class_315(File runDir) {
        field_1897 = new File(runDir, "options.txt");
        Properties saved = new Properties();
        if (field_1897.exists()) {
            try (Reader in = new FileReader(field_1897)) {
                saved.load(in);
            } catch (IOException e) {
                // An unreadable file throws here, whereas Minecraft's options log the failure and
                // go on.
                throw new UncheckedIOException(e);
            }
        }
        field_1856.method_41748(Integer.parseInt(saved.getProperty("mipmapLevels", "4")));
        field_1857.method_41748(Boolean.parseBoolean(saved.getProperty("fullscreen", "false")));
    }

    public class_7172<Integer> method_42563() {
        return field_1856;
    }

    public class_7172<Boolean> method_42447() {
        return field_1857;
    }

    /** The stand-in's resource pack manager holds only the default pack, which is always enabled. */
    public void method_1627(class_3283 manager) {
    }

    public void method_1636() {
        try (PrintWriter out = new PrintWriter(field_1897)) {
            out.println("mipmapLevels:" + field_1856.method_41753());
            out.println("fullscreen:" + field_1857.method_41753());
        } catch (IOException e) {
            // Minecraft logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }
}
