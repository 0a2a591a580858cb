// Stand-in for Fabric Loader's initializer interfaces, which the stand-in loader calls.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}

interface ClientModInitializer {
    fun onInitializeClient()
}
