/*
 * Runs the mod end to end. GameRun starts a separate JVM on this test's class path through
 * KnotClient, with fabric.addMods naming the chosen test mods. It feeds key codes on standard
 * input and keeps every standard output line. GameTest then checks the order and text of those
 * lines and of the error log. One lazily started run with the alpha and early mods serves most
 * tests, while the failing-initializer test starts its own.
 */
package com.tormelix.informedload2

import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * Starts the stand-in game through the stand-in launcher, as the README's start command does, with the mod and
 * the given test mods. Key 65 is pressed at once, while mods load; key 66 once the splash shows the textures.
 */
class GameRun(vararg mods: String) {
    /**
     * The child process's working directory, fresh for each run, so options.txt and err.log from
     * one run never leak into another.
     */
    val dir: File = Files.createTempDirectory("il2-run").toFile()
    val out = mutableListOf<String>()
    /**
     * The whole standard error, read from err.log only after standard output has ended.
     */
    val err: String

    init {
        // Each name is a folder under target/test-classes/mods; the folders are joined with the
        // platform path separator into one fabric.addMods value.
        val modPaths = mods.joinToString(File.pathSeparator) { File("target/test-classes/mods/$it").absolutePath }
        val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "-Dfabric.addMods=$modPaths",
            "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotClient")
            .directory(dir).redirectError(File(dir, "err.log")).start()
        // A run still alive after 60 seconds is killed, which ends its output so that forEachLine
        // below returns instead of hanging the test.
        thread(isDaemon = true) { if (!process.waitFor(60, TimeUnit.SECONDS)) process.destroyForcibly() }
        val keys = process.outputStream.writer()
        // 65 is sent before any output is read, so it arrives while mods are still loading; job 7
        // expects it never to reach the game.
        keys.apply { write("65\n"); flush() }
        process.inputStream.bufferedReader().forEachLine { line ->
            out += line
            // 66 is sent once a splash line shows the Textures phase; closing the writer then ends
            // standard input, which the window reads as its close.
            if (line.startsWith("[screen] Textures")) keys.apply { write("66\n"); close() }
        }
        err = File(dir, "err.log").readText()
    }

    /**
     * Returns the index of the first line with this prefix, and fails with the whole output when
     * no line has it, so callers can compare indices without checking for -1.
     */
    fun index(prefix: String) = out.indexOfFirst { it.startsWith(prefix) }.also { assertTrue(it >= 0, "no '$prefix' in $out") }
}

class GameTest {
    companion object {
        /**
         * By lazy, the game starts once, on first access, and every test in this class shares that
         * one output.
         */
        private val run by lazy { GameRun("alpha", "early") }
    }

    @Test
    fun `job 1 - mods load on another thread while frames are drawn, then the constructor goes on`() {
        // Alpha's main initializer prints its thread name, which must differ from the main thread.
        assertNotEquals("[alpha] main on main", run.out.first { it.startsWith("[alpha] main on ") })
        val drawn = run.out.indexOfFirst { it.startsWith("[screen]") && it.endsWith("- Alpha") }
        // A frame naming Alpha has to appear before alpha's client initializer runs, which shows
        // that frames were drawn while mods loaded.
        assertTrue(drawn in 0 until run.index("[alpha] client on "), run.out.toString())
        assertTrue(run.index("[atlas] uploaded") < run.index("Stopping!"))
        assertTrue("|- Texture Atlas" in run.err)
    }

    @Test
    fun `job 2 - main then client initializers are counted and shown`() {
        assertTrue(run.index("[screen] Mod Entrypoints - Phase 0/2 | Entrypoint 'main' - Mod 1/2 - Alpha") <
            run.index("[screen] Mod Entrypoints - Phase 1/2 | Entrypoint 'client' - Mod 0/1 - Alpha"))
    }

    @Test
    fun `job 2 - a failing initializer stops no other, fails the stage and leaves keys ignored`() {
        val failed = GameRun("failing", "alpha")
        // Called only for its assertion: alpha's main initializer still ran after failing threw.
        failed.index("[alpha] main on ")
        assertTrue("Could not execute entrypoint stage 'main' due to errors, provided by 'failing' at 'testmod.Failing'!" in failed.err, failed.err)
        assertFalse(failed.out.any { it.startsWith("[alpha] client") || it.startsWith("[key]") }, failed.out.toString())
    }

    @Test
    fun `job 3 - an early-load mod runs during setup, first and once`() {
        assertEquals(listOf("[early] main on main", "[early] client on main"), run.out.filter { it.startsWith("[early]") })
        assertTrue(run.index("[early] client") < run.index("[alpha] main"))
    }

    @Test
    fun `job 5 - block states, items and baked ids are counted`() {
        // 6 block states (air, stone, grass_block 2, alpha:lamp 2), 3 items, and the 9 with one special model baked
        assertTrue(run.out.single { it.startsWith("[phases]") }.startsWith("[phases] 6/6 3/3 10/10 "))
    }

    @Test
    fun `job 6 - each uploaded atlas is counted`() {
        assertEquals(2, run.out.count { it.startsWith("[atlas] uploaded") })
        // Two uploads match the two atlases the model manager lists, and the [phases] line ends
        // with that same 2/2.
        assertTrue(run.out.single { it.startsWith("[phases]") }.endsWith(" 2/2"))
    }

    @Test
    fun `job 7 - keys reach the game only once mods are loaded`() {
        // Only 66 appears, because 65 was sent during loading and dropped rather than queued.
        assertEquals(listOf("[key] 66"), run.out.filter { it.startsWith("[key]") })
    }

    @Test
    fun `job 8 - options are saved only once loading ends`() {
        // Alpha checks for options.txt right after calling save during loading, and prints false
        // when that save was skipped.
        run.index("[alpha] options written while loading: false")
        assertTrue(File(run.dir, "options.txt").exists())
    }

    @Test
    fun `job 9 - the splash shows the current phase and sub-phase`() {
        run.index("[screen] Textures - Phase 0/1 | Texture Atlas - 2/2")
    }
}
