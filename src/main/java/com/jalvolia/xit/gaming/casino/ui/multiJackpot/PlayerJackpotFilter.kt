/*
 * Keeps only values that are PlayerJackpotModelV2 instances, and null never passes.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

object PlayerJackpotFilter : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is PlayerJackpotModelV2
}
