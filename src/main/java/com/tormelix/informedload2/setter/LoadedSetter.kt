/*
 * Declares a one-method contract for setting an implementing object's loaded flag to true or
 * false.
 */
package com.tormelix.informedload2.setter

interface LoadedSetter {
    fun `informedLoad2$setLoaded`(loaded: Boolean)
}
