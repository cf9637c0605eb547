/*
 * Holds nullable cash and bonus balances; getEmpty builds a new instance with both null on every
 * call.
 */
package com.jalvolia.accountplatformplayspansdk.domain.models

data class PlayspanBalance(
        val cashBalance: Double?,
        val bonusBalance: Double?
) {
    companion object {
        fun getEmpty(): PlayspanBalance {
            return PlayspanBalance(null, null)
        }
    }
}
