package com.jalvolia.mobilebase.core.bootstraper

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import com.jalvolia.app.theme.BrandTheme
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.mobilebase.common.minapp.managers.IMinAppManager
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider
import com.jalvolia.mobilebase.common.startup.StartupEnvironment
import com.jalvolia.mobilebase.common.startup.StartupViewModel
import com.jalvolia.mobilebase.core.util.DkHostUrl
import com.jalvolia.mobilebase.core.util.isDeeplinkLaunch
import com.jalvolia.mobilebase.core.util.withObserve
import com.jalvolia.mobilebase.observability.bootstraper.BootstrapAnalytics
import com.jalvolia.mobilebase.observability.coldboot.ColdBootManager
import com.jalvolia.mobilebase.tracking.omnom.OfflineTrackingManager
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider
import com.jalvolia.tracking.TrackingCoordinator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Launcher activity of a DK app. It shows the intro animation, checks the minimum app version,
 * loads the product configuration and checks that the DK host is reachable, then leaves the rest
 * of the start-up to the subclass (onProductConfigurationFinished), which calls
 * onBootstrapComplete once its tasks are done.
 *
 * The injected fields are set by DkBootstrapActivity_MembersInjector before onCreate's body runs.
 */
abstract class DkBootstrapActivity : ComponentActivity() {

    open lateinit var appConfigManager: AppConfigManager

    lateinit var offlineTrackingManager: OfflineTrackingManager

    open lateinit var trackingCoordinator: TrackingCoordinator

    lateinit var startupEnvironment: StartupEnvironment

    lateinit var backgroundedProvider: BackgroundedProvider

    lateinit var coroutineScope: CoroutineScope

    lateinit var minAppDataProvider: MinAppDataProvider

    abstract val minAppManager: IMinAppManager

    open val startupSystem: StartupViewModel by ViewModelLazy(
        StartupViewModel::class,
        viewModelStoreProducer(this),
        viewModelFactoryProducer(this),
        creationExtrasProducer(null, this),
    )

    /**
     * Completed when the intro animation has ended (see bootstrapScreenContent). The next screen is
     * only started after that.
     */
    val permissionCheckComplete = CompletableDeferred<Unit>()

    /**
     * The host whose reachability decides between the start-up and the no-network screen: the
     * product's www domain in the current environment.
     */
    open val dkHostUrl: DkHostUrl
        get() = appConfigManager.stateFlow.value.let { state ->
            DkHostUrl(state.productInfo.getDomain(HOST_SUB_DOMAIN, state.environment))
        }

    abstract fun appTheme(): BrandTheme

    abstract fun createBootstrapCompleteIntent(): Intent

    @Composable
    abstract fun IntroAnimationView(onComplete: () -> Unit)

    abstract fun onNetworkDisconnected(reason: String)

    /**
     * Returns whether the product configuration could be loaded.
     */
    abstract suspend fun setupProductConfiguration(): Boolean

    abstract fun onProductConfigurationFinished(success: Boolean)

    /**
     * Called before the content is set. Subclasses that override it call super first.
     */
    open fun setupStartupSystem() {
        DkLog.i(TAG, "Setting up startup system")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ColdBootManager.onBootstrapCreated()
        reportLaunchType()
        minAppDataProvider.theme = appTheme()

        setupStartupSystem()

        // Dispatched to the main thread, so it runs once onCreate has returned and the content is
        // set.
        coroutineScope.launch(Dispatchers.Main) {
            // An app below the minimum version goes to the upgrade screen (started by the min-app
            // manager) and does not start up.
            val minAppResult = withObserve(MIN_APP_TASK) { minAppManager.isMinApp(MIN_APP_SOURCE) }
            if (minAppResult is MinAppResult.UpgradeRequired) {
                DkLog.i(TAG, "Upgrade required, startup stopped")
                return@launch
            }
            runStartupTasks(this)
        }

        setContent(content = bootstrapScreenContent())
    }

    /**
     * Shows the no-network screen through the subclass, on the main thread.
     */
    internal fun launchNoNetwork(reason: String) {
        DkLog.i(TAG, "No network: $reason")
        runOnUiThread { onNetworkDisconnected(reason) }
    }

    /**
     * Starts the next screen once the intro animation has ended and the app is in the foreground,
     * then finishes this activity.
     */
    fun onBootstrapComplete() {
        coroutineScope.launch(Dispatchers.Main) {
            permissionCheckComplete.await()
            backgroundedProvider.isBackgrounded.first { backgrounded -> !backgrounded }
            ColdBootManager.onBootstrapCompleted()
            DkLog.i(TAG, "Bootstrap complete")
            startActivity(createBootstrapCompleteIntent())
            finish()
        }
    }

    private fun reportLaunchType() {
        val launchType = when {
            intent.isDeeplinkLaunch() -> {
                ColdBootManager.recordDeeplinkLaunch()
                BootstrapAnalytics.LaunchTypes.DEEPLINK
            }
            startupEnvironment.isFirstLaunch() -> BootstrapAnalytics.LaunchTypes.FIRST_LAUNCH
            else -> BootstrapAnalytics.LaunchTypes.APP_LAUNCH
        }
        BootstrapAnalytics.reportLaunchType(launchType)
    }

    companion object {
        private const val TAG = "DkBootstrapActivity"
        private const val HOST_SUB_DOMAIN = "www"
        private const val MIN_APP_TASK = "MinApp"
        private const val MIN_APP_SOURCE = "Bootstrap"
    }
}
