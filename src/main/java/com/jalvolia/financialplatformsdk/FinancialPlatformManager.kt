package com.jalvolia.financialplatformsdk

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.financialplatformsdk.balance.BalanceManager
import com.jalvolia.financialplatformsdk.deposit.manager.DepositManager
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.events.EventsManager
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.financialplatformsdk.withdrawal.WithdrawalManager
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResultHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Exposed Manager Facade to allow access to Flows and features from library
 */
class FinancialPlatformManager internal constructor(
    private val balanceManager: BalanceManager,
    private val withdrawalManager: WithdrawalManager,
    private val depositManager: DepositManager,
    private val secureBrowserManager: SecureBrowserManager,
    eventsManager: EventsManager,
    lifecycleListener: FPLifecycleListener,
) {
    /**
     * Registers the observer for the whole process as soon as the manager is built, and nothing
     * here removes it. Lifecycle observers must be added on the main thread, so construct this on
     * the main thread.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }

    /**
     * These four properties are read once at construction, so they expose the stream instances the
     * managers held at that time.
     */
    val balanceStream = balanceManager.balanceStream
    val fetchStatusStream = balanceManager.fetchStatusStream
    val events = eventsManager.events
    val depositResult = depositManager.depositResult

    /**
     * Handles the given [intent] to support secure redirect flows.
     */
    fun handleSecureBrowserIntent(intent: Intent) {
        secureBrowserManager.handleSecureRedirectIntent(intent)
    }

    /**
     * Fetch the current user's balance
     * The result can be observed via [balanceStream]
     */
    fun refreshBalance() {
        balanceManager.refreshBalance()
    }

    /**
     * Fetch the current user's balance and return the result asynchronously.
     * The fetched balance data will be automatically emitted to and available via [balanceStream].
     * @return The [BalanceResult] of the refresh call.
     */
    suspend fun refreshBalanceSync(): BalanceResult {
        // Suspends until the refresh finishes; per its contract, the result also reaches
        // balanceStream.
        return balanceManager.refreshBalanceSync()
    }

    /**
     * Show the deposit screen
     */
    fun showDeposit(
        activity: FragmentActivity,
        depositConfig: DepositConfig = DepositConfig(),
    ): Flow<DepositResult> {
        // When the caller omits a config, a default DepositConfig() is used. showDepositSync has
        // no such default and takes only the first result, stopping collection after it.
        return depositManager.showDeposit(activity, depositConfig)
    }

    /**
     * Show the deposit screen and wait for the deposit result.
     */
    suspend fun showDepositSync(
        activity: FragmentActivity,
        depositConfig: DepositConfig,
    ): DepositResult = showDeposit(activity, depositConfig).first()

    /**
     * Execute a withdrawal
     *
     * @param activity The FragmentActivity that launches the withdrawal.
     * @param resultHandler A callback handler for the withdrawal workflow.
     * @param onDismiss Invoked when the withdrawal is dismissed.
     */
    fun withdrawal(
        activity: FragmentActivity,
        resultHandler: WithdrawalResultHandler,
        onDismiss: () -> Unit,
    ) {
        // onDismiss is passed separately from resultHandler, so a dismissal is reported through
        // its own callback.
        withdrawalManager.secureWithdrawal(activity, resultHandler, onDismiss)
    }
}
