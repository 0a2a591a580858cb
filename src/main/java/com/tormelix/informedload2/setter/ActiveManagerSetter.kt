/*
 * Declares a one-method contract for giving an implementing object the class_6860 instance to keep
 * as its active manager.
 */
package com.tormelix.informedload2.setter

import net.minecraft.class_6860

interface ActiveManagerSetter {
    fun `informedLoad2$setActiveManager`(manager: class_6860)
}
