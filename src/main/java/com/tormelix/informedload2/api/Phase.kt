/*
 * A phase tracks progress through an optional flat list of sub-phases, rejecting slashes in names
 * and deeper nesting.
 */
package com.tormelix.informedload2.api

import com.tormelix.informedload2.Informedload2

data class Phase(val name: String, val subPhases: MutableList<Phase> = mutableListOf()) {
    var progress: Int = 0
    /**
     * The count is set once from the initial sub-phase list and does not follow later changes to
     * it.
     */
    var count: Int = subPhases.size
    var displayFactory: (Int, Int) -> String = if (subPhases.isNotEmpty()) {
        { p, c -> "Phase $p/$c" }
    } else {
        { p, c -> "$p/$c" }
    }

    init {
        if (name.contains('/')) {
            throw IllegalArgumentException("/ not allowed in phase names!")
        }

        if (subPhases.any { it.subPhases.isNotEmpty() }) {
            throw IllegalArgumentException("Sub-phases cannot have sub-phases!")
        }
    }

    /**
     * Reading past the last sub-phase yields null, and setting moves progress to that sub-phase's
     * index, warning when it goes backwards.
     */
    var current: Phase?
        get() = subPhases.getOrNull(progress)
        set(value) {
            if (!subPhases.contains(value)) {
                throw IllegalArgumentException("$value is not a sub-phase of $name!")
            }

            if (subPhases.indexOf(value) < progress) {
                Informedload2.logger.warn("Switching to phase ${value?.name} reverted progress!")
            }

            progress = subPhases.indexOf(value)
        }
}
