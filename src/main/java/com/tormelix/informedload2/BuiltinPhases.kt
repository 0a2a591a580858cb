/*
 * Declares the built-in loading phases and registers them on the game splash pipeline. The
 * entrypoint, model and texture phases each group named sub-phases, and onLoad inserts the four
 * top-level phases in the order ENTRYPOINTS, MODELS, TEXTURES, DONE.
 */
package com.tormelix.informedload2

import com.tormelix.informedload2.api.InformedLoadEntrypoint
import com.tormelix.informedload2.api.Phase
import com.tormelix.informedload2.api.Pipeline

object BuiltinPhases : InformedLoadEntrypoint {
    @JvmStatic
    val ENTRYPOINTS_MAIN = Phase("Entrypoint 'main'")
    @JvmStatic
    val ENTRYPOINTS_CLIENT = Phase("Entrypoint 'client'")
    /**
     * Groups the main and client entrypoint phases, whose counts and progress are driven by
     * Informedload2.doLoadMods.
     */
    @JvmStatic
    val ENTRYPOINTS = Phase("Mod Entrypoints", mutableListOf(
        ENTRYPOINTS_MAIN,
        ENTRYPOINTS_CLIENT
    ))

    @JvmStatic
    val MODELS_BLOCKS = Phase("Registering Block Models")
    @JvmStatic
    val MODELS_ITEMS = Phase("Registering Item Models")
    @JvmStatic
    val MODELS_BAKE = Phase("Baking Models")

    @JvmStatic
    val MODELS = Phase("Models", mutableListOf(
        MODELS_BLOCKS,
        MODELS_ITEMS,
        MODELS_BAKE
    ))

    @JvmStatic
    val TEXTURES_ATLAS = Phase("Texture Atlas")

    @JvmStatic
    val TEXTURES = Phase("Textures", mutableListOf(
        TEXTURES_ATLAS
    ))

    @JvmStatic
    val DONE = Phase("Done", mutableListOf())

    /**
     * Each insertPhase call passes the name of the phase inserted after it; DONE passes none.
     */
    override fun onLoad() {
        registerPipeline(Pipeline.GAME_SPLASH) {
            insertPhase(ENTRYPOINTS, listOf(MODELS.name))
            insertPhase(MODELS, listOf(TEXTURES.name))
            insertPhase(TEXTURES, listOf(DONE.name))
            insertPhase(DONE)
        }
    }
}
