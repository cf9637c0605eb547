package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import java.util.UUID

// Key for a jackpot cell; falls back to a random id when the jackpot or its id is missing.
private object JackpotModelIdOrRandom : (JackpotModelV2?) -> Any? {
    override fun invoke(it: JackpotModelV2?): Any {
        // A null id yields a new UUID on every call, so that key never stays stable.
        return it?.id ?: UUID.randomUUID()
    }
}
