// Stand-in for Fabric Loader's exception helper.
package net.fabricmc.loader.impl.util

object ExceptionUtil {
    /** The first failure becomes the main exception that the factory makes; each later one is added to it. */
    @JvmStatic
    fun <T : Throwable> gatherExceptions(exc: Throwable, mainExc: T?, mainExcFactory: (Throwable) -> T): T {
        if (mainExc == null) return mainExcFactory(exc)
        mainExc.addSuppressed(exc)
        return mainExc
    }
}
