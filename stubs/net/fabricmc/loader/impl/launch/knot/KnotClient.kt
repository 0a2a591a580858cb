// Stand-in for Fabric Loader's Knot launcher: finds the mods (every fabric.mod.json on the class path, and the
// folders or jars named in `fabric.addMods`), hands their mixin configs to the Mixin library, and starts the
// stand-in game through a class loader that passes each class through the Mixin transformer.
package net.fabricmc.loader.impl.launch.knot

import com.google.gson.JsonParser
import java.io.File
import java.io.InputStream
import java.net.URL
import java.net.URLClassLoader
import net.fabricmc.loader.impl.FabricLoaderImpl
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.launch.platform.container.IContainerHandle
import org.spongepowered.asm.logging.LoggerAdapterConsole
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformer
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.IClassBytecodeProvider
import org.spongepowered.asm.service.IClassProvider
import org.spongepowered.asm.service.IClassTracker
import org.spongepowered.asm.service.IGlobalPropertyService
import org.spongepowered.asm.service.IMixinAuditTrail
import org.spongepowered.asm.service.IMixinInternal
import org.spongepowered.asm.service.IMixinService
import org.spongepowered.asm.service.IPropertyKey
import org.spongepowered.asm.service.ITransformerProvider
import org.spongepowered.asm.util.ReEntranceLock

object KnotClient {
    lateinit var loader: KnotClassLoader
    lateinit var transformer: IMixinTransformer

    @JvmStatic
    fun main(args: Array<String>) {
        val added = System.getProperty("fabric.addMods", "").split(File.pathSeparator).filter { it.isNotBlank() }
        loader = KnotClassLoader(added.map { File(it).toURI().toURL() }.toTypedArray())
        // Only the class path and fabric.addMods are searched, whereas Fabric Loader also scans
        // the game directory's mods folder.
        val mods = loader.getResources("fabric.mod.json").toList().map { url ->
            url.openStream().reader().use { JsonParser().parse(it).asJsonObject }
        }
        MixinBootstrap.init()
        mods.forEach { mod -> mod.getAsJsonArray("mixins")?.forEach { Mixins.addConfiguration(it.asString) } }
        val gotoPhase = MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase::class.java)
        gotoPhase.isAccessible = true
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT)
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT)

        FabricLoaderImpl.INSTANCE.mods += mods
        FabricLoaderImpl.INSTANCE.classLoader = loader
        Thread.currentThread().contextClassLoader = loader
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", Array<String>::class.java).invoke(null, args)
    }
}

/** Defines the game's and the mods' classes itself, each passed through the Mixin transformer. */
class KnotClassLoader(mods: Array<URL>) : URLClassLoader(mods, KnotClient::class.java.classLoader) {
    private val shared = listOf("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
        "com.google.", "kotlin.", "org.slf4j.", "org.lwjgl.", "net.fabricmc.")

    /**
     * Only the Mixin transformer runs here, whereas Fabric Loader's Knot also applies access
     * wideners and environment stripping.
     */
    override fun loadClass(name: String, resolve: Boolean): Class<*> {
        if (shared.any { name.startsWith(it) }) return super.loadClass(name, resolve)
        synchronized(getClassLoadingLock(name)) {
            findLoadedClass(name)?.let { return it }
            val original = classBytes(name)
            // A class with no bytes of its own may be one that Mixin generates, such as a mixin's anonymous class
            val bytes = if (original != null) KnotClient.transformer.transformClassBytes(name, name, original)
                else KnotClient.transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name) ?: throw ClassNotFoundException(name)
            return defineClass(name, bytes, 0, bytes.size)
        }
    }

    fun classBytes(name: String): ByteArray? = getResourceAsStream(name.replace('.', '/') + ".class")?.use { it.readBytes() }
}

/** The Mixin library's view of the stand-in launcher; mixin classes are read as bytes and never loaded. */
class KnotMixinService : IMixinService, IClassProvider, IClassBytecodeProvider {
    private val lock = ReEntranceLock(1)

    override fun getName() = "Knot (stand-in)"
    override fun isValid() = true
    override fun prepare() {}
    override fun getInitialPhase() = MixinEnvironment.Phase.PREINIT
    override fun offer(internal: IMixinInternal) {
        if (internal is IMixinTransformerFactory) KnotClient.transformer = internal.createTransformer()
    }
    override fun init() {}
    override fun beginPhase() {}
    override fun checkEnv(bootSource: Any?) {}
    override fun getReEntranceLock() = lock
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider(): ITransformerProvider? = null
    override fun getClassTracker(): IClassTracker? = null
    override fun getAuditTrail(): IMixinAuditTrail? = null
    override fun getPlatformAgents() = emptyList<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getMixinContainers() = emptyList<IContainerHandle>()
    override fun getResourceAsStream(name: String): InputStream? = KnotClient.loader.getResourceAsStream(name)
    override fun getSideName() = "CLIENT"
    override fun getMinCompatibilityLevel(): MixinEnvironment.CompatibilityLevel? = null
    override fun getMaxCompatibilityLevel(): MixinEnvironment.CompatibilityLevel? = null
    override fun getLogger(name: String) = LoggerAdapterConsole(name)

    override fun getClassPath() = emptyArray<URL>()
    override fun findClass(name: String) = findClass(name, true)
    override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, KnotClient.loader)
    override fun findAgentClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, javaClass.classLoader)

    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) = ClassNode().also {
        val bytes = KnotClient.loader.classBytes(name.replace('/', '.')) ?: throw ClassNotFoundException(name)
        ClassReader(bytes).accept(it, readerFlags)
    }
}

/** The Mixin library's global properties: a plain map. */
class KnotPropertyService : IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey

    private val values = HashMap<IPropertyKey, Any?>()

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey): T? = values[key] as T?
    override fun setProperty(key: IPropertyKey, value: Any?) {
        values[key] = value
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey, defaultValue: T): T = (values[key] ?: defaultValue) as T
    override fun getPropertyString(key: IPropertyKey, defaultValue: String): String = values[key]?.toString() ?: defaultValue
}
