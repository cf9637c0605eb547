/*
 * Gson model of a free-credit account: balance, expiration and public account id, each nullable
 * because any of them may be absent from the JSON.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FreeCreditAccount(
    @SerializedName("Balance")
    val balance: Float?,
    @SerializedName("Expiration")
    val expiration: Date?,
    @SerializedName("PublicAccountId")
    val publicAccountId: String?
)
