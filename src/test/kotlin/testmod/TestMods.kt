// Small mods that the game tests add to the stand-in game; each prints what it saw.
package testmod

import com.tormelix.informedload2.BuiltinPhases
import com.tormelix.informedload2.api.InformedLoadEntrypoint
import java.io.File
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.minecraft.class_1792
import net.minecraft.class_2248
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_7923

private fun thread() = Thread.currentThread().name

/** Registers a block with two states and an item, saves the options, and takes its time so frames show it. */
class Alpha : ModInitializer, ClientModInitializer {
    override fun onInitialize() {
        println("[alpha] main on ${thread()}")
        // The block has two states and there is one item, both under alpha:lamp; these count
        // towards job 5's totals.
        class_2378.method_10230(class_7923.field_41175, class_2960("alpha:lamp"), class_2248("lit=false", "lit=true"))
        class_2378.method_10230(class_7923.field_41178, class_2960("alpha:lamp"), class_1792())
        // Saves the options during loading; the next line prints whether options.txt appeared.
        class_310.method_1551().field_1690.method_1636()
        println("[alpha] options written while loading: ${File("options.txt").exists()}")
        // At exit the hook prints progress/count for the four built-in phases, which is the single
        // [phases] line that jobs 5 and 6 read.
        Runtime.getRuntime().addShutdownHook(Thread {
            with(BuiltinPhases) {
                println("[phases] " + listOf(MODELS_BLOCKS, MODELS_ITEMS, MODELS_BAKE, TEXTURES_ATLAS).joinToString(" ") { "${it.progress}/${it.count}" })
            }
        })
        Thread.sleep(400)
    }

    override fun onInitializeClient() {
        println("[alpha] client on ${thread()}")
        Thread.sleep(400)
    }
}

class Early : ModInitializer, ClientModInitializer {
    override fun onInitialize() = println("[early] main on ${thread()}")
    override fun onInitializeClient() = println("[early] client on ${thread()}")
}

object EarlyPhases : InformedLoadEntrypoint {
    /**
     * Registers the mod id early through registerEarlyLoad; job 3 checks that its two initializers
     * then run once, on main, before alpha's.
     */
    override fun onLoad() = registerEarlyLoad("early")
}

class Failing : ModInitializer {
    /**
     * Throws from main; job 2 checks that alpha still runs and that the stage error names this
     * class.
     */
    override fun onInitialize() = throw IllegalStateException("failing on purpose")
}
