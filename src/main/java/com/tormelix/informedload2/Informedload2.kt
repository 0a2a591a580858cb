/*
 * Runs Fabric mod initializers in two steps, to be called in order. setupPipelines prepares
 * Fabric's mod init, calls onLoad on every "il2" entrypoint, logs the pipelines, and runs the main
 * then client initializers of mods listed in EARLY_LOAD_MODS. doLoadMods runs all other main
 * initializers, then all other client ones, while updating the BuiltinPhases entrypoint phases and
 * Pipeline.GAME_SPLASH so progress can be shown. Failures are gathered per stage and thrown after
 * it, and isReady is set only when both stages finish.
 */
package com.tormelix.informedload2

import com.tormelix.informedload2.api.InformedLoadEntrypoint
import com.tormelix.informedload2.api.Phase
import com.tormelix.informedload2.api.Pipeline
import java.io.File
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.impl.FabricLoaderImpl
import net.fabricmc.loader.impl.util.ExceptionUtil
import net.minecraft.class_310
import org.slf4j.Logger
import org.slf4j.LoggerFactory

// Main class for Informedload 2
object Informedload2 : ModInitializer {
    /**
     * Becomes true only at the end of doLoadMods, after both stages ran without a thrown failure.
     */
    internal var isReady = false

    internal val logger: Logger = LoggerFactory.getLogger(Informedload2::class.java)
    internal val pipelines = mutableListOf<Pipeline>()
    /**
     * Mod ids, matched exactly against metadata ids, whose initializers run in setupPipelines;
     * doLoadMods filters the same ids out, so each initializer runs once.
     */
    internal val EARLY_LOAD_MODS = mutableListOf(
        "sodium",
        "iris",
        "alloy_forgery",
        "crawl",
        "nochatreports",
        "mythicmetals",
        "numismatic-overhaul",
        "things"
    )

    override fun onInitialize() {
    }

    fun setupPipelines(runDir: File?, gameInstance: class_310) {
        // A null run directory falls back to the working directory.
        val dir = runDir ?: File(".")
        FabricLoaderImpl.INSTANCE.prepareModInit(dir.toPath(), gameInstance)

        // Setup pipeline data
        val phaseEntrypoints = FabricLoaderImpl.INSTANCE.getEntrypointContainers("il2", InformedLoadEntrypoint::class.java)
        for (ep in phaseEntrypoints) {
            ep.entrypoint.onLoad()
        }

        logger.info("Pipelines:")
        // Prints each pipeline's phases one level deep; sub-phases of sub-phases are not printed.
        pipelines.forEach {
            logger.info("--------")
            it.order.forEach { phase ->
                logger.info(phase.name)
                phase.subPhases.forEach { sub ->
                    logger.info("|- ${sub.name}")
                }
            }
        }
        logger.info("--------")

        val mainEntrypoints = FabricLoaderImpl.INSTANCE.getEntrypointContainers("main", ModInitializer::class.java)
        val clientEntrypoints = FabricLoaderImpl.INSTANCE.getEntrypointContainers("client", ClientModInitializer::class.java)

        // Run the entrypoints of early-load mods right away
        mainEntrypoints.filter { it.provider.metadata.id in EARLY_LOAD_MODS }.forEach {
            it.entrypoint.onInitialize()
        }
        // Early client initializers run only after all early main ones.
        clientEntrypoints.filter { it.provider.metadata.id in EARLY_LOAD_MODS }.forEach {
            it.entrypoint.onInitializeClient()
        }
    }

    fun doLoadMods() {
        // Run entrypoints
        val mainEntrypoints = FabricLoaderImpl.INSTANCE.getEntrypointContainers("main", ModInitializer::class.java).filter { it.provider.metadata.id !in EARLY_LOAD_MODS }
        val clientEntrypoints = FabricLoaderImpl.INSTANCE.getEntrypointContainers("client", ClientModInitializer::class.java).filter { it.provider.metadata.id !in EARLY_LOAD_MODS }

        // The count is set before the display and the loop below read it.
        BuiltinPhases.ENTRYPOINTS_MAIN.count = mainEntrypoints.size
        // Indexes by progress, so it names the entrypoint about to run; with 3 entrypoints and
        // progress 1 it shows the second mod. Past the last one, or with none, it shows the count alone.
        BuiltinPhases.ENTRYPOINTS_MAIN.displayFactory = { p, c -> "Mod $p/$c" + mainEntrypoints.getOrNull(BuiltinPhases.ENTRYPOINTS_MAIN.progress)?.let { " - ${it.provider.metadata.name}" }.orEmpty() }
        BuiltinPhases.ENTRYPOINTS_CLIENT.count = clientEntrypoints.size
        BuiltinPhases.ENTRYPOINTS_CLIENT.displayFactory = { p, c -> "Mod $p/$c" + clientEntrypoints.getOrNull(BuiltinPhases.ENTRYPOINTS_CLIENT.progress)?.let { " - ${it.provider.metadata.name}" }.orEmpty() }

        // Marks the entrypoint phase as the one running on the splash pipeline, then its main
        // sub-phase.
        Pipeline.GAME_SPLASH.current = BuiltinPhases.ENTRYPOINTS

        BuiltinPhases.ENTRYPOINTS.current = BuiltinPhases.ENTRYPOINTS_MAIN
        logger.info("Executing mod initializers")
        // Shared by both loops; the main stage throws if it is set, so the client loop always
        // starts with it null.
        var re: RuntimeException? = null
        mainEntrypoints.forEach { ep ->
            try {
                ep.entrypoint.onInitialize()
            } catch (t: Throwable) {
                // Folds the failure into re instead of throwing, so the remaining entrypoints
                // still run; with 5 entrypoints of which 2 fail, all 5 run, progress reaches 5,
                // and one exception is thrown afterwards.
                re = ExceptionUtil.gatherExceptions(t, re) { exc ->
                    RuntimeException(
                        String.format(
                            "Could not execute entrypoint stage '%s' due to errors, provided by '%s' at '%s'!",
                            "main",
                            ep.provider.metadata.id,
                            ep.definition
                        ),
                        exc
                    )
                }
            }
            // Advances even when the entrypoint failed, keeping progress in step with the list
            // index.
            BuiltinPhases.ENTRYPOINTS_MAIN.progress += 1
        }
        // Any main failure stops here, so no client initializer runs and isReady stays false.
        if (re != null) throw re!!

        BuiltinPhases.ENTRYPOINTS.current = BuiltinPhases.ENTRYPOINTS_CLIENT
        clientEntrypoints.forEach { ep ->
            try {
                ep.entrypoint.onInitializeClient()
            } catch (t: Throwable) {
                re = ExceptionUtil.gatherExceptions(t, re) { exc ->
                    RuntimeException(
                        String.format(
                            "Could not execute entrypoint stage '%s' due to errors, provided by '%s' at '%s'!",
                            "client",
                            ep.provider.metadata.id,
                            ep.definition
                        ),
                        exc
                    )
                }
            }
            BuiltinPhases.ENTRYPOINTS_CLIENT.progress += 1
        }
        if (re != null) throw re!!

        // Reached only when no initializer in either stage failed.
        isReady = true
    }
}
