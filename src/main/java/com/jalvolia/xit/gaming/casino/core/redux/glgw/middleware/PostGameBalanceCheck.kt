package com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware

import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * Callback for a successful post game balance call:
 *
 * Executes the optional store review check if the post game balance is greater than the stored player
 * balance. Note, this does not account for withdrawals or deposits.
 */
internal class PostGameBalanceCheck(
    private val preGameBalance: BigDecimal?,
    private val provider: GLGWProvider
) : (BigDecimal) -> Unit {

    /**
     * Executes the store review check if the post game balance is greater than the stored player
     * balance. Note, this does not account for withdrawals or deposits.
     *
     * @param balance The latest balance returned from the service call.
     */
    override fun invoke(balance: BigDecimal) {
        val prev = preGameBalance ?: return // if no previous balance, skip store review logic.
        // Strict increase only; compareTo ignores scale, so 10.0 against 10.00 does not trigger.
        if (prev < balance) {
            // A fresh scope per call runs the suspend call on the main dispatcher; nothing here
            // keeps or cancels it.
            CoroutineScope(Dispatchers.Main).launch {
                provider.showStoreReviewIfNecessary(false)
            }
        }
    }
}
