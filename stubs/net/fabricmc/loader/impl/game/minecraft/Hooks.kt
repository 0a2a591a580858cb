// Stand-in for Fabric Loader's game hooks, which the client's constructor calls.
package net.fabricmc.loader.impl.game.minecraft

import java.io.File
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.impl.FabricLoaderImpl

object Hooks {
    @JvmStatic
    fun startClient(runDir: File?, gameInstance: Any) {
        val loader = FabricLoaderImpl.INSTANCE
        loader.prepareModInit((runDir ?: File(".")).toPath(), gameInstance)
        // Here a throw stops later initializers; Fabric Loader runs all first.
        loader.getEntrypointContainers("main", ModInitializer::class.java).forEach { it.entrypoint.onInitialize() }
        loader.getEntrypointContainers("client", ClientModInitializer::class.java).forEach { it.entrypoint.onInitializeClient() }
    }
}
