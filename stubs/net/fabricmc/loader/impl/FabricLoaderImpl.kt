// Stand-in for Fabric Loader's loader: the mods that the launcher found, and their entrypoints.
package net.fabricmc.loader.impl

import com.google.gson.JsonObject
import java.nio.file.Path
import net.fabricmc.loader.api.EntrypointContainer
import net.fabricmc.loader.api.ModContainer
import net.fabricmc.loader.api.ModMetadata

class FabricLoaderImpl {
    /** Each mod's fabric.mod.json, in mod order; the launcher fills it. */
    val mods = mutableListOf<JsonObject>()
    var classLoader: ClassLoader = javaClass.classLoader
    var runDir: Path? = null
    var gameInstance: Any? = null
    private val instances = HashMap<String, Any>()

    fun prepareModInit(runDir: Path, gameInstance: Any) {
        this.runDir = runDir
        this.gameInstance = gameInstance
    }

    /** An entry with the kotlin adapter names an object; any other a class, made once. */
    fun <T> getEntrypointContainers(key: String, type: Class<T>): List<EntrypointContainer<T>> = mods.flatMap { mod ->
        val id = mod["id"].asString
        val provider = ModContainer(ModMetadata(id, mod["name"]?.asString ?: id))
        mod.getAsJsonObject("entrypoints")?.getAsJsonArray(key)?.map { entry ->
            val kotlin = entry.isJsonObject && entry.asJsonObject["adapter"]?.asString == "kotlin"
            val definition = if (entry.isJsonObject) entry.asJsonObject["value"].asString else entry.asString
            val instance = instances.getOrPut(definition) {
                val cls = Class.forName(definition, true, classLoader)
                if (kotlin) cls.getField("INSTANCE").get(null) else cls.getConstructor().newInstance()
            }
            EntrypointContainer(type.cast(instance), provider, definition)
        }.orEmpty()
    }

    companion object {
        @JvmField
        val INSTANCE = FabricLoaderImpl()
    }
}
