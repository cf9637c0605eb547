/*
 * Gates gaming actions behind login with an active playspan, hard geolocation, permission checks
 * and a Play Store product-config check. `initialize` binds an activity and registers an
 * intent-sender launcher with it. When the user is logged out, `requirePlayspan` creates one
 * shared `CompletableDeferred`, starts login through that launcher and waits. `onAPResult` then
 * completes that deferred after waiting for the playspan, or `dispose` completes it with false.
 * `requireHardGeolocation` watches geolocation error events while the error manager's request
 * runs, and each public check is wrapped in a trace section.
 */
package com.jalvolia.gaming.common.utils

import android.app.PendingIntent
import android.content.Intent
import android.os.Trace
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.BiometricLoginAuthenticated
import com.jalvolia.accountplatform.results.LoginAuthenticated
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.domain.exceptions.NoPlayspanUserLoggedOutException
import com.jalvolia.gaming.common.model.HardGeolocationException
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorResult
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import com.jalvolia.mobilebase.common.utils.beginTrace
import com.jalvolia.mobilebase.common.utils.endTrace
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.manager.GeoManagerHelper
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every dependency except the navigation manager comes from a `Provider` and is fetched lazily, so
 * nothing is resolved until a check first uses it.
 */
class GamingGatedActionUtilityImpl(
    authenticationManagerProvider: Provider<AuthenticationManager>,
    playspanManagerProvider: Provider<PlayspanManager>,
    permissionsAppManagerProvider: Provider<MBPermissionsManager>,
    geoAppManagerProvider: Provider<GeoAppManager>,
    productConfigProvider: Provider<ProductConfigProvider>,
    gamingSessionHandlerProvider: Provider<GamingSessionHandler>,
    geoErrorManagerProvider: Provider<IGeoErrorManager>,
    internal val navigationManager: NavigationManager,
) : GamingGatedActionUtility {
    companion object {
        private const val TAG = "GamingGatedActionUtility"
    }

    /**
     * Fallback wait for playspan creation when `requirePlayspan` is called without a timeout.
     */
    private val defaultPlayspanTimeout = 5.seconds

    /**
     * Set by `initialize` and cleared by `dispose`; it is needed for launching login and checking
     * permissions, and is read when `isPlayStoreBuild` is first evaluated.
     */
    private var activity: ComponentActivity? = null
    /**
     * Non-null only while a login started by `requirePlayspan` is pending; every concurrent caller
     * awaits this same instance until `onAPResult` or `dispose` completes it.
     */
    private var deferred: CompletableDeferred<Boolean>? = null
    /**
     * Registered under the `TAG` key against the bound activity; while it is null, `launchIntent`
     * launches nothing.
     */
    private var launcher: ActivityResultLauncher<IntentSenderRequest>? = null

    private val authenticationManager: AuthenticationManager by lazy { authenticationManagerProvider.get() }

    private val playspanManager: PlayspanManager by lazy { playspanManagerProvider.get() }

    private val permissionsAppManager: MBPermissionsManager by lazy { permissionsAppManagerProvider.get() }

    private val geoAppManager: GeoAppManager by lazy { geoAppManagerProvider.get() }

    private val productConfig: ProductConfigProvider by lazy { productConfigProvider.get() }

    private val geoErrorManager: IGeoErrorManager by lazy { geoErrorManagerProvider.get() }

    internal val gamingSessionHandler: GamingSessionHandler by lazy { gamingSessionHandlerProvider.get() }

    /**
     * Used to collect geolocation events, to forward login results to `onAPResult` and to post the
     * restricted-store navigation.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Evaluated once, on first access, then cached. If no activity is bound at that moment, the
     * package name is empty and the value stays false for this instance.
     */
    private val isPlayStoreBuild: Boolean by lazy {
        val packageName = activity?.applicationContext?.packageName.orEmpty()
        activity?.applicationContext?.packageManager?.getInstallerPackageName(packageName)
            .orEmpty() == "com.android.vending"
    }
    /**
     * Written by the logged-out path of `requirePlayspan`, and read by `onAPResult` and as the
     * fallback in the logged-in path.
     */
    private var playspanTimeout = defaultPlayspanTimeout

    /**
     * The result callback reads `this.activity` when it fires, so after `dispose` no
     * `onActivityResultLogin` call is launched.
     */
    private fun setUpGatedLogin() {
        activity?.let { activity ->
            launcher = activity.activityResultRegistry.register(
                TAG, activity, ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                this.activity?.lifecycleScope?.launch {
                    onActivityResultLogin(result)
                }
            }
        }
    }

    /**
     * Calls for any other activity are ignored. Completing the deferred with false releases
     * waiters in `requirePlayspan`, which then return false without running their action.
     */
    override fun dispose(activity: ComponentActivity) {
        if (activity != this.activity) return
        this.activity = null
        this.launcher = null
        this.deferred?.complete(false)
        this.deferred = null
    }

    override fun initialize(
        activity: ComponentActivity,
    ) {
        // The thread id is the trace cookie, or 1 when it does not fit into an int
        val threadId = Thread.currentThread().id
        var cookie = threadId.toInt()
        if (cookie.toLong() != threadId) cookie = 1
        Trace.beginAsyncSection("GamingGatedActionUtility.initialize", cookie)
        try {
            // The activity must be stored before `setUpGatedLogin`, which does nothing when no
            // activity is set.
            this.activity = activity
            setUpGatedLogin()
        } finally {
            Trace.endAsyncSection("GamingGatedActionUtility.initialize", cookie)
        }
    }

    override suspend fun onAPResult(result: APResult?) {
        // Every result, including null, is passed to the authentication manager before the gate
        // decides anything.
        authenticationManager.onAPResultReceived(result)
        val threadId = Thread.currentThread().id
        try {
            beginTrace("GamingGatedActionUtility.onAPResult", threadId)
            // Only the two authenticated result types can complete the pending login with true;
            // any other result, or null, completes it with false.
            when (result) {
                is LoginAuthenticated, is BiometricLoginAuthenticated -> {
                    try {
                        /**
                         * When the user just logged in, wait up to the playspan timeout for the playspan to be created
                         */
                        playspanManager.getActivePlayspan(playspanTimeout.inWholeMilliseconds)
                        // True is set once the wait returns without throwing; the returned
                        // playspan itself is not inspected here.
                        deferred?.complete(true)
                    } catch (ex: TimeoutCancellationException) {
                        DkLog.e(
                            tag = TAG, message = "GatedActionError: $ex", throwable = ex
                        )
                        deferred?.complete(false)
                    } catch (e: NoPlayspanUserLoggedOutException) {
                        DkLog.e(
                            tag = TAG, message =
                                "User logged out while waiting for playspan creation"
                        )
                        deferred?.complete(false)
                    }
                }

                else -> deferred?.complete(false)
            }
        } finally {
            // Clearing it in `finally` lets the next logged-out `requirePlayspan` start a fresh
            // login, while callers that already hold the old deferred still receive its value.
            deferred = null
            endTrace("GamingGatedActionUtility.onAPResult", threadId)
        }
    }

    /**
     * Returns without doing anything when the current location status is already true; otherwise
     * it throws `HardGeolocationException` unless the request reports `Success`.
     */
    @Throws(HardGeolocationException::class)
    override suspend fun requireHardGeolocation(
        requestType: GeoLocationRequestType,
    ) {
        val threadId = Thread.currentThread().id
        // Same truncation as in `initialize`: a thread id of 5 gives cookie 5, while 4294967301
        // truncates to 5, fails the round trip and becomes 1.
        var cookie = threadId.toInt()
        if (cookie.toLong() != threadId) cookie = 1
        Trace.beginAsyncSection("GamingGatedActionUtility.requireHardGeolocation", cookie)
        try {
            if (!geoAppManager.locationState.value.status) {
                // Starts as `Unknown` so the exception still carries a reason when no error event
                // arrives during the request.
                val geolocationError = AtomicReference<GeolocationError>(
                    GeolocationError.Unknown("GamingGatedActionUtility")
                )

                var geolocationResult: GeoManagerHelper.GeoStatusResult? = null

                // Collects only while the request is pending; a later error event overwrites both
                // the error and the handled result.
                val errorJob = scope.launch {
                    geoAppManager.geolocationState.collect { event ->
                        if (event is APGeolocationEvent.Error) {
                            // The collector runs on an IO thread, so both values are written and
                            // read under the same lock.
                            synchronized(geolocationError) {
                                geolocationError.set(event.error)
                                geolocationResult = GeoManagerHelper.handleResult(event)
                            }
                        }
                    }
                }

                // Completed by the callback: true only for `GeoErrorResult.Success`, false for any
                // other result.
                val geoReason = CompletableDeferred<Boolean>()

                val result = try {
                    geoErrorManager.requestGeolocation(
                        requestType = requestType,
                        forceRequest = true,
                        showLoading = true,
                        callback = { result: GeoErrorResult -> geoReason.complete(result == GeoErrorResult.Success) },
                    )

                    geoReason.await()
                } finally {
                    // Cancelling in `finally` stops the collector whether the await returns or
                    // throws.
                    errorJob.cancel(null)
                }
                synchronized(geolocationError) {
                    if (!result) {
                        // When no error event was seen, the failure context falls back to "Unknown
                        // Error" and the reason comes from the initial `Unknown` error.
                        throw HardGeolocationException(
                            geolocationFailureContext = geolocationResult?.errorMessage ?: "Unknown Error",
                            geolocationRestrictedReason = geolocationError.get().debugReason(),
                        )
                    }
                }
            }
        } finally {
            Trace.endAsyncSection("GamingGatedActionUtility.requireHardGeolocation", cookie)
        }
    }

    override suspend fun requirePermissions(
        permission: Permission,
    ): PermissionEvent {
        val threadId = Thread.currentThread().id
        try {
            beginTrace("GamingGatedActionUtility.requirePermissions", threadId)
            // Without a bound activity, a `Failure` event is returned and the permissions manager
            // is never called.
            val currentActivity = activity ?: run {
                DkLog.e(
                    TAG, "Permissions - Missing activity in GamingGatedActionUtility.kt"
                )
                return PermissionEvent.Failure("Permissions - Missing activity in GamingGatedActionUtility.kt")
            }
            val permissionEventResult = permissionsAppManager.actionPermissionCheck(
                permission = permission,
                permissionType = PermissionType.ALLOW,
                activity = currentActivity,
                callOrigin = TAG,
            )

            DkLog.i(TAG, "Permission Status: $permissionEventResult")
            // The session is validated on IO after every check that reaches this point, whatever
            // the permission result was.
            withContext(Dispatchers.IO) {
                gamingSessionHandler.validateSession()
            }
            return permissionEventResult
        } finally {
            endTrace("GamingGatedActionUtility.requirePermissions", threadId)
        }
    }

    override suspend fun requirePlayspan(
        playspanTimeout: Duration?, action: suspend () -> Unit,
    ): Boolean {
        /**
         * There are 2 paths depending on whether the user is logged in or not
         * 1. If the user is logged in, wait for the active playspan within the timeout and call action() if one is returned.
         *    This path returns true, also when the wait timed out or the user logged out meanwhile
         * 2. If the user is not logged in, login user, wait for the login result, then call action() if the login succeeded
         *
         * The return value tells if the user was logged in or successfully logged in
         */
        val threadId = Thread.currentThread().id
        var cookie = threadId.toInt()
        if (cookie.toLong() != threadId) cookie = 1
        Trace.beginAsyncSection("GamingGatedActionUtility.requirePlayspan", cookie)
        try {
            // Wraps the login intent in an immutable `PendingIntent` with request code 1 so the
            // registered launcher can start it for a result.
            fun launchIntent(intent: Intent) {
                val pendingIntent = PendingIntent.getActivity(
                    activity, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                launcher?.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
            }

            // Read once into a local, so the branch below decides on a single snapshot of the
            // pending login.
            val defer = deferred

            /**
             * If several requests are made while logging in, we don't want to launch the flow multiple times.
             * Simply return the result when the already made request returns
             */
            return if (defer != null) defer.await()
            else if (!authenticationManager.stateFlow.value.isLoggedIn) {
                // Created before login starts so that concurrent callers take the await branch
                // instead of launching login again.
                deferred = CompletableDeferred()
                // Stored so that `onAPResult` waits with this caller's timeout after login
                // succeeds.
                this.playspanTimeout = playspanTimeout ?: defaultPlayspanTimeout

                // The login result is handled on the IO scope via `onAPResult`, which completes
                // the deferred awaited below.
                authenticationManager.onLoginClicked({ result ->
                    scope.launch { onAPResult(result) }
                }) {
                    launchIntent(it)
                }
                /**
                 * True only if the user has successfully logged in via the flow
                 */
                val loggedIn = deferred?.await() == true
                // The action runs only on success; on false, including after `dispose`, the caller
                // just gets false.
                if (loggedIn) action()
                loggedIn
            } else {
                // Falls back to the last stored timeout rather than the default. For example, an
                // earlier logged-out call with 10 seconds leaves 10 seconds in place here.
                val timeout = playspanTimeout ?: this.playspanTimeout

                /**
                 * If the user was already logged in in a previous app session, then the playspan may need to be created by the daemon
                 */
                try {
                    // The action runs only when a non-null playspan is returned within the
                    // timeout.
                    playspanManager.getActivePlayspan(timeout.inWholeMilliseconds)?.also {
                        action()
                    }
                } catch (e: TimeoutCancellationException) {
                    DkLog.e(
                        TAG, "User logged in but daemon restarted but playspan creation timed out!!"
                    )
                } catch (e: NoPlayspanUserLoggedOutException) {
                    DkLog.e(TAG, "User logged out while waiting for playspan creation")
                }
                // A logged-in user is reported as passing even when the action did not run.
                true
            }
        } finally {
            Trace.endAsyncSection("GamingGatedActionUtility.requirePlayspan", cookie)
        }
    }

    override suspend fun requirePlayspanNotRestricted(): Boolean {
        // True when the playspan manager reports no restriction.
        return !playspanManager.getIsPlayspanRestricted()
    }

    override suspend fun requirePlaystoreNotRestricted(): Boolean {
        val threadId = Thread.currentThread().id
        var cookie = threadId.toInt()
        if (cookie.toLong() != threadId) cookie = 1
        Trace.beginAsyncSection("GamingGatedActionUtility.requirePlaystoreNotRestricted", cookie)
        try {
            var allowedToPlay = true
            // Read before the build check; configs are matched against this value below.
            val lastKnownSiteExperience = geoAppManager.lastKnownValidSiteExperience()

            if (isPlayStoreBuild) {
                val productConfigFlowTimeOut = 1.seconds
                // Takes the first config whose site experience matches. If none arrives within one
                // second, the timeout exception is not caught here and reaches the caller.
                allowedToPlay = productConfig.productConfigFlow.timeout(
                    timeout = productConfigFlowTimeOut
                ).first {
                    it.siteExperience == lastKnownSiteExperience
                }.activeProductConfig.canBetGooglePlayStore
            }
            // Navigation is posted to the main thread without waiting, so false returns at once.
            if (!allowedToPlay) scope.launch(Dispatchers.Main) {
                navigateToPlaystoreRestricted()
            }
            return allowedToPlay
        } finally {
            Trace.endAsyncSection("GamingGatedActionUtility.requirePlaystoreNotRestricted", cookie)
        }
    }

    /**
     * Unlike `requirePermissions`, this uses the caller's activity, passes extra parameters and
     * origin through, and does not validate the gaming session.
     */
    override suspend fun triggerCorrectiveActionsForPoker(
        permission: Permission, parameters: List<String>, callOrigin: String, activity: ComponentActivity
    ): PermissionEvent = permissionsAppManager.actionPermissionCheck(
        permission = permission,
        permissionType = PermissionType.ALLOW,
        activity = activity,
        callOrigin = callOrigin,
        parameters = parameters
    )
}
