/*
 * Wraps the financial platform SDK manager so callers can read balance and deposit streams,
 * refresh balances, and open deposit and withdrawal flows, with or without permission checks.
 * Every member looks up the SDK manager on demand and falls back to a default value or does
 * nothing when the SDK is not initialized. Permission-gated variants run their checks through the
 * permissions manager before delegating, and successful deposits trigger a JWE refresh through the
 * authentication manager. At construction it starts collecting SDK events and turns open-screen
 * events into navigation that replaces the current destination.
 */
package com.jalvolia.mobilebase.common.financialplatform

import androidx.fragment.app.FragmentActivity
import androidx.navigation.navOptions
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.financialplatformsdk.FinancialPlatformManager
import com.jalvolia.financialplatformsdk.FinancialPlatformSdk
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.balance.RefreshStatus
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResultHandler
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.ifInitialized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FinancialPlatformAppManager(
    private val permissionsAppManager: MBPermissionsManager,
    private val authenticationManager: AuthenticationManager,
    private val coroutineScope: CoroutineScope,
    private val navigationManager: NavigationManager
) : MBFinancialPlatformManager {
    /**
     * Read only when a rewards event arrives; while it is null that event is logged as an error
     * and no navigation happens.
     */
    private var rewardsRoute: String? = null
    /**
     * Guards against a second collector; it is set only once a manager exists, and since
     * listenToFpEvents runs only from init, an SDK initialized after construction is never
     * listened to.
     */
    private var listening = false

    init {
        listenToFpEvents()
    }

    /**
     * Logs a warning on every call made while the SDK is uninitialized, because each public member
     * re-checks through here instead of caching the manager.
     */
    private fun getFpManager(): FinancialPlatformManager? {
        return if (finplatIsInitialized()) {
            FinancialPlatformSdk.financialPlatformManager
        } else {
            DkLog.w(TAG, FINPLAT_INIT_ERROR_MSG)
            null
        }
    }

    private fun finplatIsInitialized(): Boolean {
        // A null result from ifInitialized maps to false, so the lambda's true is returned only
        // when the block actually runs.
        return ifInitialized(Sdk.fpSdk) { true } ?: false
    }

    /**
     * When uninitialized, each access builds a new flow that never updates, so a collector must
     * re-read this property after initialization to see SDK balances.
     */
    override val balanceStream: StateFlow<BalanceResult> get() {
        return getFpManager()
            ?.balanceStream
            ?: MutableStateFlow(BalanceResult.UnknownBalance.NotRetrieved)
    }

    override val fetchStatusStream: StateFlow<RefreshStatus> get() {
        return getFpManager()
            ?.fetchStatusStream
            ?: MutableStateFlow(RefreshStatus.Idle)
    }

    override fun refreshBalance() {
        getFpManager()
            ?.refreshBalance()
    }

    override fun setRewardsRoute(rewardsRoute: String?) {
        this.rewardsRoute = rewardsRoute
    }

    /**
     * A missing manager and a null result from the SDK both map to NotRetrieved, so callers cannot
     * tell them apart.
     */
    override suspend fun refreshBalanceSync(): BalanceResult {
        val fpManager = getFpManager()
            ?: return BalanceResult.UnknownBalance.NotRetrieved

        return fpManager
            .refreshBalanceSync()
            ?: BalanceResult.UnknownBalance.NotRetrieved
    }

    override suspend fun refreshBalanceSyncWithPermissions(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity
    ): BalanceResult {
        val manager = getFpManager()
            ?: return BalanceResult.UnknownBalance.NotRetrieved

        // The manager is checked first, so no permission checks run while the SDK is
        // uninitialized; a denial returns NotRetrieved without refreshing.
        return if (!actionPermitted(permissionChecks, activity)) {
            BalanceResult.UnknownBalance.NotRetrieved
        } else {
            manager
                .refreshBalanceSync()
        }
    }

    override suspend fun refreshBalanceWithPermissions(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity
    ) {
        if (actionPermitted(permissionChecks, activity)) {
            getFpManager()
                ?.refreshBalance()
        }
    }

    /**
     * The fallback flow has no emitters, so collecting it suspends without ever receiving a
     * result.
     */
    override val depositResult: SharedFlow<DepositResult> get() {
        return getFpManager()
            ?.depositResult
            ?: MutableSharedFlow()
    }

    override suspend fun showDeposit(
        activity: FragmentActivity,
        depositConfig: DepositConfig
    ): DepositResult {
        val fpManager = getFpManager()
            ?: return DepositResult.SecureDepositFailed(message = FINPLAT_INIT_ERROR_MSG)

        // first() suspends until the SDK flow emits and keeps only that first result, then
        // refreshes the JWE before returning it.
        return fpManager
            .showDeposit(activity, depositConfig)
            .first()
            .alsoRefreshJweIfRequired()
    }

    override suspend fun showDepositWithPermissions(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity,
        depositConfig: DepositConfig
    ): DepositResult {
        val manager = getFpManager()
            ?: return DepositResult.SecureDepositFailed(message = FINPLAT_INIT_ERROR_MSG)

        return if (!actionPermitted(permissionChecks, activity)) {
            // A denial yields a failure with no message, unlike the uninitialized case, which
            // carries the init error text.
            DepositResult.SecureDepositFailed()
        } else {
            manager
                .showDeposit(activity, depositConfig)
                .first()
                .alsoRefreshJweIfRequired()
        }
    }

    override suspend fun withdrawal(
        activity: FragmentActivity,
        resultHandler: WithdrawalResultHandler,
        onDismiss: () -> Unit
    ) {
        // When the SDK is uninitialized neither the result handler nor onDismiss is called.
        getFpManager()?.withdrawal(activity, resultHandler, onDismiss)
    }

    override suspend fun withdrawalWithPermissions(
        activity: FragmentActivity,
        resultHandler: WithdrawalResultHandler,
        onDismiss: () -> Unit,
        permissionChecks: List<PermissionCheck>
    ) {
        // A denial still calls onDismiss so the caller's dismissal path runs; a granted check with
        // no SDK calls nothing.
        if (actionPermitted(permissionChecks, activity)) {
            getFpManager()?.withdrawal(activity, resultHandler, onDismiss)
        } else onDismiss()
    }

    private fun listenToFpEvents() {
        val fpManager = getFpManager()
        if (listening || fpManager == null) return

        listening = true
        // The collector lives as long as the injected scope and handles events one at a time, each
        // navigation suspending the next.
        coroutineScope.launch {
            fpManager.events.collect {
                when (it) {
                    FPEvent.OnOpenRewards -> {
                        // Read at event time, so a route set after construction still applies to
                        // later rewards events.
                        val route = rewardsRoute
                        if (route != null) {
                            navigateAndPopBackStack(route)
                        } else {
                            DkLog.e(TAG, REWARDS_ROUTE_NOT_SET)
                        }
                    }

                    FPEvent.OnOpenBalanceDetails ->
                        navigateAndPopBackStack(MobileBaseScreen.BalanceDetails.route)

                    FPEvent.OnOpenTransactionHistory ->
                        navigateAndPopBackStack(MobileBaseScreen.TransactionHistory.route)

                    FPEvent.OnOpenWithdrawal ->
                        navigateAndPopBackStack(MobileBaseScreen.WithdrawView.route)

                    else -> {}
                }
            }
        }
    }

    /**
     * apply hands back the same result, so the JWE refresh completes before the caller sees the
     * deposit outcome.
     */
    private suspend fun DepositResult.alsoRefreshJweIfRequired() = apply {
        if (isJweRefreshRequired()) {
            authenticationManager.refreshJwe()
        }
    }

    internal suspend fun navigateAndPopBackStack(route: String) =
        withContext(Dispatchers.Main.immediate) {
            val navController =
                (navigationManager.stateFlow.value as NavigationState).navController

            navController?.navigate(
                route = route,
                navOptions = navController
                    .currentBackStackEntry
                    ?.destination
                    ?.route
                    .let { pathRoute ->
                        navOptions {
                            // pops the current destination, or nothing when it has no route
                            if (pathRoute != null) {
                                // For example, from BalanceDetails an OnOpenTransactionHistory
                                // event pops BalanceDetails and pushes TransactionHistory, so back
                                // returns to the screen before it.
                                popUpTo(pathRoute) {
                                    inclusive = true
                                }
                            } else {
                                popUpTo(-1) {
                                    inclusive = true
                                }
                            }
                        }
                    }
            )
        }

    private suspend fun actionPermitted(
        permissionChecks: List<PermissionCheck>,
        activity: FragmentActivity
    ): Boolean {
        // every check is run, even after an earlier one was denied
        var permitted = true
        for (check in permissionChecks) {
            val result = permissionsAppManager
                .actionPermissionCheck(
                    check.permission,
                    check.permissionType,
                    activity,
                    TAG
                )
            // For checks that give Success without corrective actions and then a denial, permitted
            // goes true and then false; a Success that still needs corrective actions also counts
            // as denied.
            permitted = permitted && result is PermissionEvent.Success && !result.correctiveActionsNeeded
        }
        return permitted
    }

    /**
     * Only QuickDepositSuccessful and SecureDepositSuccessful require a refresh; failures and
     * other results leave the JWE untouched, and each decision is logged.
     */
    private fun DepositResult.isJweRefreshRequired(): Boolean = (this == DepositResult.QuickDepositSuccessful || this is DepositResult.SecureDepositSuccessful)
        .also {
            if (it) DkLog.i(TAG, "JWE refresh required")
            else DkLog.i(TAG, "JWE refresh not required")
        }

    companion object {
        private const val TAG = "FinancialPlatformAppManager"
        private const val REWARDS_ROUTE_NOT_SET = "Rewards route not set"
        /**
         * Also carried as the message of the failure returned when a deposit is attempted without
         * an initialized SDK.
         */
        private const val FINPLAT_INIT_ERROR_MSG = "Financial Platform not initialized"
    }
}
