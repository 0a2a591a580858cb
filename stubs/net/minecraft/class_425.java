// Stand-in for Minecraft's splash overlay: it stays until its reload completes, draws one more frame, then
// removes itself. It draws no text of its own.
package net.minecraft;

import java.util.Optional;
import java.util.function.Consumer;

public class class_425 extends class_4071 {
    private final class_310 field_18217;
    private final class_4011 field_17767;
    private final Consumer<Optional<Throwable>> field_18218;
    private boolean finished;

    public class_425(class_310 client, class_4011 monitor, Consumer<Optional<Throwable>> exceptionHandler, boolean reloading) {
        field_18217 = client;
        field_17767 = monitor;
        field_18218 = exceptionHandler;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        if (finished) {
            field_18217.method_18502(null);
        } else if (field_17767.method_18787()) {
            finished = true;
            field_18218.accept(Optional.ofNullable(field_17767.method_18364().handle((result, error) -> error).join()));
        }
    }
}
