package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

/**
 * Filter to return true if it is a PlayerJackpotModelV2
 */
private object MarketingPlayerJackpotModelCheck : (Any?) -> Boolean {
    /**
     * False for null and for objects of any other type.
     */
    override fun invoke(it: Any?): Boolean {
        return it is PlayerJackpotModelV2
    }
}
