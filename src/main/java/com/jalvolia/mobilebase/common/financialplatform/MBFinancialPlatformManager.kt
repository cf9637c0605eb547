/*
 * Declares the app's contract over the financial platform SDK. Three flows expose the latest
 * balance, deposit results and refresh status, while suspend calls refresh balances and run
 * deposits and withdrawals. Most operations have a variant that also takes a list of
 * PermissionCheck and an activity.
 */
package com.jalvolia.mobilebase.common.financialplatform

import androidx.fragment.app.FragmentActivity
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.RefreshStatus
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResultHandler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow

interface MBFinancialPlatformManager {
    val balanceStream: StateFlow<BalanceResult>
    val depositResult: SharedFlow<DepositResult>
    val fetchStatusStream: StateFlow<RefreshStatus>

    /**
     * Trigger a refresh of the balance.
     */
    fun refreshBalance()

    /**
     * Returns the result of the refreshed balance.
     */
    suspend fun refreshBalanceSync(): BalanceResult

    /**
     * Returns the result of the refreshed balance.
     */
    suspend fun refreshBalanceSyncWithPermissions(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity,
    ): BalanceResult

    /**
     * Unlike refreshBalance, this suspends, and unlike the Sync variant, it returns no balance.
     */
    suspend fun refreshBalanceWithPermissions(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity,
    )

    fun setRewardsRoute(route: String?)
    /**
     * A call made without a config uses a fresh default DepositConfig.
     */
    suspend fun showDeposit(activity: FragmentActivity, depositConfig: DepositConfig = DepositConfig()): DepositResult

    suspend fun showDepositWithPermissions(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity,
        depositConfig: DepositConfig = DepositConfig(),
    ): DepositResult

    suspend fun withdrawal(
        activity: FragmentActivity,
        resultHandler: WithdrawalResultHandler,
        onDismiss: () -> Unit,
    )

    /**
     * Permission checks come last here but first in the other permission variants, so check the
     * argument order when calling positionally.
     */
    suspend fun withdrawalWithPermissions(
        activity: FragmentActivity,
        resultHandler: WithdrawalResultHandler,
        onDismiss: () -> Unit,
        permissionChecks: List<PermissionCheck>,
    )
}
