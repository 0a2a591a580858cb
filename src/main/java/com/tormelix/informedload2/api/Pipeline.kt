/*
 * Orders loading phases into a pipeline and tracks which phase is current. Phases are registered
 * in phasesToInsert with before/after names, and the first read of order builds the layout once.
 * Phases whose first relation is a single path segment stay at the root, and deeper paths nest
 * them under a named root phase. Each layer is then sorted by sortGraph, and the current setter
 * only accepts members of that finished order.
 */
package com.tormelix.informedload2.api

import com.tormelix.informedload2.Informedload2
import org.slf4j.LoggerFactory

class Pipeline {
    /**
     * Each entry holds the phase, the names it runs before, and the names it runs after.
     */
    internal val phasesToInsert = mutableListOf<Triple<Phase, List<String>, List<String>>>()
    var current: Phase? = null
        set(value) {
            // Null is never in order, so assigning null fails here with IllegalArgumentException.
            require(order.contains(value)) {
                "Only direct descendants may be set as current! (got ${value?.name})"
            }
            // While field is still null, indexOf returns -1, so the first assignment never warns.
            if (order.indexOf(value!!) < order.indexOf(field)) {
                Informedload2.logger.warn("Switching to phase ${value.name} reverted progress!")
            }
            field = value
        }

    /**
     * Computed once on first access, so entries added to phasesToInsert later are not reflected.
     */
    val order: List<Phase> by lazy {
        // The final root phase is left out of the order
        finalizedPhaseOrder.dropLast(1)
    }

    /**
     * Topological sort via depth-first search, keeping the given order where no relation applies
     */
    private fun sortGraph(phases: MutableList<Phase>) {
        val logger = LoggerFactory.getLogger(Pipeline::class.java)

        val dependencyMap = phases.associateWith { emptyList<String>() to emptyList<String>() }.toMutableMap()
        // Registered relations replace the empty defaults, keyed by phase.
        dependencyMap.putAll(phasesToInsert.associate { (phase, before, after) -> phase to (before to after) })

        val lookup = phases.associateBy { it.name }
        val graph = HashMap<Phase, MutableList<Phase>>()

        for ((currentPhase, relations) in dependencyMap) {
            if (currentPhase in phases) {
                // An "after" name becomes an outgoing edge, so DFS emits that phase first.
                graph.computeIfAbsent(currentPhase) { mutableListOf() }.addAll(relations.second.mapNotNull {
                    lookup[it.split('/').last()].also { phase ->
                        if (phase == null) logger.warn("Unable to resolve `after` $it for phase ${currentPhase.name}")
                    }
                })

                val dependencies = relations.first.mapNotNull {
                    lookup[it.split('/').last()].also { phase ->
                        if (phase == null) logger.warn("Unable to resolve `before` $it for phase ${currentPhase.name}")
                    }
                }
                // A "before" name is reversed into an edge from that phase to this one. For
                // example, with B before A, the edge A→B makes the result [B, A].
                for (dependencyPhase in dependencies) {
                    graph.computeIfAbsent(dependencyPhase) { mutableListOf() }.add(currentPhase)
                }
            }
        }

        val sorted = mutableListOf<Phase>()
        val visited = mutableSetOf<Phase>()

        // Post-order: a phase's graph neighbours are emitted before the phase itself
        fun dfs(phase: Phase): List<Phase> {
            if (visited.contains(phase)) {
                return emptyList()
            }
            visited.add(phase)
            // Post-order traversal, and the visited set stops cycles from recursing forever.
            return (graph[phase]?.map { dfs(it) }?.flatten() ?: emptyList()) + listOf(phase)
        }

        // Start nodes follow the input order, which keeps unrelated phases where they were.
        for (node in graph.keys.sortedBy { phases.indexOf(it) }) {
            sorted.addAll(dfs(node))
        }

        phases.clear()
        phases.addAll(sorted)
    }

    private val finalizedPhaseOrder: List<Phase>
        get() {
            val phases = mutableListOf<Phase>()
            phasesToInsert.forEach { (phase, before, after) ->
                if (before.isNotEmpty() || after.isNotEmpty()) {
                    // Non-root phase - figure out where to attach to
                    val parent = (before + after).first()
                    // A path like "root/x" has two parts, so the phase nests under the root phase
                    // named by the first part.
                    val parentParts = parent.split('/').filter { it.isNotBlank() }
                    // Check if the parent is a root phase
                    if (parentParts.size == 1) {
                        // Root phase
                        phases.add(phase)
                    } else {
                        // Nest under parent
                        phasesToInsert.first { it.first.name == parentParts.first() }.first.subPhases += phase
                    }
                } else {
                    // Root phase
                    phases.add(phase)
                }
            }

            // Sort current layer
            sortGraph(phases)

            // Populate sub phases
            phases.forEach { phase ->
                if (phase.subPhases.isNotEmpty()) {
                    sortGraph(phase.subPhases)
                    // The count matches the number of sorted sub-phases.
                    phase.count = phase.subPhases.size
                }
            }

            return phases
        }

    companion object {
        @JvmStatic
        val GAME_SPLASH = Pipeline()
    }
}
