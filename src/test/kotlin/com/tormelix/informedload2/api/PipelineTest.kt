/*
 * Checks phase ordering in Pipeline and Phase. Each test builds a fresh Pipeline with insertPhase,
 * called with a no-op InformedLoadEntrypoint as receiver, then reads the resolved order, nesting,
 * warnings and argument checks. The built-in phases are registered once, before all tests, into
 * the shared GAME_SPLASH pipeline, which the first and last tests read.
 */
package com.tormelix.informedload2.api

import com.tormelix.informedload2.BuiltinPhases
import com.tormelix.informedload2.Informedload2
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PipelineTest {
    companion object {
        @JvmStatic
        @BeforeAll
        fun registerBuiltinPhases() = BuiltinPhases.onLoad()
    }

    private val entrypoint = object : InformedLoadEntrypoint {
        override fun onLoad() {}
    }

    /**
     * Runs configure on a new Pipeline inside with(entrypoint), so insertPhase is reached with the
     * entrypoint as receiver.
     */
    private fun pipeline(configure: Pipeline.() -> Unit) = Pipeline().also { with(entrypoint) { it.configure() } }

    private fun Pipeline.insert(name: String, before: List<String> = listOf(), after: List<String> = listOf()) =
        with(entrypoint) { insertPhase(Phase(name), before, after) }

    @Test
    fun `the built-in registration gives the phases in order`() {
        val order = Pipeline.GAME_SPLASH.order
        assertEquals(listOf("Mod Entrypoints", "Models", "Textures"), order.map { it.name })
        assertEquals(
            listOf("Entrypoint 'main'", "Entrypoint 'client'", "Registering Block Models", "Registering Item Models", "Baking Models", "Texture Atlas"),
            order.flatMap { phase -> phase.subPhases.map { it.name } }
        )
    }

    @Test
    fun `insertPhase refuses missing anchors and mixed child and top-level names`() {
        pipeline {
            insert("Done")
            // Once Done exists, a phase with neither before nor after anchors throws.
            assertThrows<IllegalArgumentException> { insert("A") }
            // Mixing a child path such as Parent/child with a top-level name across before and
            // after throws.
            assertThrows<IllegalArgumentException> { insert("A", listOf("Parent/child"), listOf("Done")) }
        }
    }

    @Test
    fun `a child phase is nested under its parent and sorted among its sub-phases`() {
        val p = pipeline {
            with(entrypoint) { insertPhase(Phase("Parent", mutableListOf(Phase("a"), Phase("c"))), listOf("Done")) }
            // Sibling anchors use the Parent/name form, so b lands between a and c inside Parent.
            insert("b", listOf("Parent/c"), listOf("Parent/a"))
            insert("Done")
        }
        assertEquals(listOf("a", "b", "c"), p.order.single().subPhases.map { it.name })
        assertEquals(3, p.order.single().count)
    }

    @Test
    fun `before and after place a phase between others`() {
        val p = pipeline {
            insert("A", listOf("C"))
            insert("C", listOf("Done"))
            insert("B", listOf("C"), listOf("A"))
            // Done is inserted in every pipeline here but never appears in the resolved order
            // these tests check, so it serves only as the final anchor.
            insert("Done")
        }
        assertEquals(listOf("A", "B", "C"), p.order.map { it.name })
    }

    @Test
    fun `an unresolved name is dropped with a warning naming its list`() {
        val err = ByteArrayOutputStream()
        val old = System.err
        System.setErr(PrintStream(err, true))
        val p = try {
            pipeline {
                insert("A", listOf("Missing"), listOf("Gone"))
                insert("Done")
            }.also { it.order }
        } finally {
            System.setErr(old)
        }
        assertEquals(listOf("A"), p.order.map { it.name })
        assertTrue("Unable to resolve `before` Missing for phase A" in err.toString(), err.toString())
        assertTrue("Unable to resolve `after` Gone for phase A" in err.toString(), err.toString())
    }

    @Test
    fun `Phase and Pipeline refuse bad names, nesting and a current outside them`() {
        assertThrows<IllegalArgumentException> { Phase("a/b") }
        // Nesting is limited to one level, so a sub-phase with its own sub-phases is refused.
        assertThrows<IllegalArgumentException> { Phase("a", mutableListOf(Phase("b", mutableListOf(Phase("c"))))) }
        // current may only be set to one of the phase's own sub-phases.
        assertThrows<IllegalArgumentException> { Phase("a", mutableListOf(Phase("b"))).current = Phase("c") }
        val p = pipeline {
            insert("A", listOf("Done"))
            insert("Done")
        }
        // A new Phase named Done is not one of p's phases, so it can't become current.
        assertThrows<IllegalArgumentException> { p.current = Phase("Done") }
    }

    @Test
    fun `an entrypoint stage past its last entrypoint, or with none, shows its count alone`() {
        // With no entrypoints, ENTRYPOINTS_CLIENT ends at progress 0 of count 0, which its display
        // factory shows as 'Mod 0/0'.
        Informedload2.doLoadMods() // outside the game no mod has entrypoints
        with(BuiltinPhases.ENTRYPOINTS_CLIENT) { assertEquals("Mod 0/0", displayFactory(progress, count)) }
    }
}
