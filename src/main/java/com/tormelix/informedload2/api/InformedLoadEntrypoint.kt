/*
 * Default methods let an entrypoint add a pipeline to the shared Informedload2.pipelines list and
 * run its configuration block at once, mark mod ids for early loading, and queue phase insertions
 * on a pipeline.
 */
package com.tormelix.informedload2.api

import com.tormelix.informedload2.Informedload2

interface InformedLoadEntrypoint {
    /**
     * Called when the mod is loaded.
     */
    fun onLoad()

    fun registerPipeline(pipeline: Pipeline, configure: Pipeline.() -> Unit) {
        Informedload2.pipelines.add(pipeline)
        pipeline.configure()
    }

    /**
     * Register a mod-id as an early loading mod.
     * @param modId The mod-id
     */
    fun registerEarlyLoad(modId: String) {
        Informedload2.EARLY_LOAD_MODS.add(modId)
    }

    fun Pipeline.insertPhase(phase: Phase, before: List<String> = listOf(), after: List<String> = listOf()) {
        if (before.isEmpty() && after.isEmpty() && phase.name != "Done") {
            throw IllegalArgumentException("before and after cannot both be empty!")
        }

        val childPhases = (before + after).count { it.contains('/') }
        // Mixed lists fail: before ["a/b"] with after ["c"] gives childPhases 1 against a size of
        // 2.
        if (childPhases != (before.size + after.size) && childPhases != 0) {
            throw IllegalArgumentException("before and after must either all or none be child phases!")
        }

        phasesToInsert.add(Triple(phase, before, after))
    }
}
