package com.jalvolia.accountplatform.accountpage.finance

import androidx.fragment.app.FragmentActivity
import com.jalvolia.accountplatform.accountpage.finance.domain.model.AccountPageBalances
import kotlinx.coroutines.flow.StateFlow

/**
 * Defines the contract for managing the financial-related features in the account page, such as
 * deposits and withdrawals.
 *
 * This interface acts as a central point of control for financial operations.
 *
 * @property balances A [StateFlow] that emits an [AccountPageBalances] object with the
 * user's current balance information.
 */
interface APFinancialManager {
    fun launchDeposit(activity: FragmentActivity)

    fun launchWithdraw(activity: FragmentActivity)

    /**
     * A balance of 0.0 may be real or just the default. Only the matching load-error flag marks a
     * failed load.
     */
    val balances: StateFlow<AccountPageBalances>
}
