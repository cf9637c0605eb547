/*
 * Pairs a free-credit win amount with the unrestricted balance that follows it, both read from
 * JSON by Gson.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits.UnrestrictedFreeCreditBalance
import com.google.gson.annotations.SerializedName

/**
 * The win amount defaults to 0.0 when Kotlin callers omit it, but the balance must always be
 * given.
 */
data class FreeCreditTransaction(
    @SerializedName("WinAmount")
    val winAmount: Double = 0.0,
    @SerializedName("Balance")
    val balance: UnrestrictedFreeCreditBalance
)
