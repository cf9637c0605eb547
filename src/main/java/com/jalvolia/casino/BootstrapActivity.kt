/*
 * Drives the app's startup screen: it shows the branded intro animation, initializes product
 * configuration, runs the setup task chain and then hands off to MainActivity, or to
 * NoNetworkActivity when configuration or the network fails. Product configuration reports to
 * onProductConfigurationFinished, which either starts the task chain or routes to the no-network
 * screen. The task chain in initStartup runs in fixed phases, marks startup finished in both the
 * startup view model and the app config manager, and then waits on the deferred created in
 * setupStartupSystem. That deferred is lateinit, so setupStartupSystem must have run before
 * initStartup reaches its await.
 */
package com.jalvolia.casino

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import brand.CasinoBrandConfig
import com.jalvolia.app.theme.BrandTheme
import com.jalvolia.casino.minapp.managers.MinAppManager
import com.jalvolia.casino.startup.AppTasks
import com.jalvolia.casino.startup.NetworkTasks
import com.jalvolia.casino.ui.screens.bootstrap.BootstrapScreen
import com.jalvolia.casino.ui.theme.getProductTheme
import com.jalvolia.gaming.common.utils.getSharedPreferenceBoolean
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gaming.productconfig.tracking.MissingProductConfigDataException
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDK
import com.jalvolia.mobilebase.common.startup.MobileBaseStartupFeatureFlag
import com.jalvolia.mobilebase.common.startup.MobileBaseTasks
import com.jalvolia.mobilebase.common.startup.StartupState
import com.jalvolia.mobilebase.common.startup.StartupTaskStatus
import com.jalvolia.mobilebase.common.startup.StartupViewModel
import com.jalvolia.mobilebase.core.util.putNoNetworkShownReason
import com.jalvolia.mobilebase.playspan.manager.PlayspanPermissionsPlatform
import com.jalvolia.mobilebase.taskmanager.task.Priority
import com.jalvolia.mobilebase.taskmanager.task.Task
import com.jalvolia.mobilebase.taskmanager.task.TaskManager
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.dkColors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BootstrapActivity : Hilt_BootstrapActivity() {
    override val startupSystem by viewModels<StartupViewModel>()
    /**
     * Completes with the first startup state in which both SDK setup and the loading animation are
     * Completed; initStartup awaits it so the hand-off waits for whichever of the two finishes
     * last.
     */
    private lateinit var deferred: Deferred<StartupState>

    @Inject
    lateinit var appTasks: AppTasks

    @Inject
    lateinit var networkTasks: NetworkTasks

    @Inject
    lateinit var mobileBaseTasks: MobileBaseTasks

    @Inject
    lateinit var mobileBaseSDK: MobileBaseSDK

    @Inject
    lateinit var productConfigProvider: ProductConfigProvider

    @Inject
    lateinit var brandConfigProvider: BrandConfigProvider

    @Inject
    lateinit var playspanPermissionsPlatform: PlayspanPermissionsPlatform

    @Inject
    override lateinit var appConfigManager: AppConfigManager

    @Inject
    override lateinit var trackingCoordinator: TrackingCoordinator

    @Inject
    override lateinit var minAppManager: MinAppManager

    companion object {
        private const val TAG = "BootStrapActivity"
        private const val MESSAGE_PRODUCT_CONFIG_SETUP = "Initializing product config"
        private const val MESSAGE_SETUP_SDK_START = "Starting sdk setups"
        private const val MESSAGE_SETUP_SDK_SKIPPED = "Tasks are finished. sdk setup skipped"
        private const val MESSAGE_LAUNCH_NO_NETWORK = "Launching no network activity"
       /**
        * Process-wide flag set to true once initStartup finishes its tasks; nothing here resets it
        * to false.
        */
       @Suppress("MemberVisibilityCanBePrivate")
        var isInitialized: Boolean = false

    }

    override fun appTheme(): BrandTheme {
        return getProductTheme(brandConfigProvider)
    }

    /**
     * Copies the launch intent's data URI onto the MainActivity intent so a deep link that opened
     * this screen still reaches the main screen.
     */
    override fun createBootstrapCompleteIntent(): Intent {
        return Intent(this, MainActivity::class.java).apply {
            setData(intent.data)
        }
    }

    @Composable
    override fun IntroAnimationView(onComplete: () -> Unit) {
        val context = LocalContext.current
        // Wrapped in remember, so the preference is read once per composition entry and a change
        // while the screen is shown does not switch the splash variant.
        val isHolidaySplashEnabled = remember {
            getSharedPreferenceBoolean(
                context,
                "CAS_AltHolidaySplash_Enabled"
            )
        }
        setContent {
            GamingTheme(
                casinoTheme = true,
                brandTheme = CasinoBrandConfig.theme,
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = dkColors.background,
                ) {
                    BootstrapScreen(isHolidaySplashEnabled) { onComplete() }
                }
            }
        }
    }

    override fun onNetworkDisconnected(reason: String) {
        showNoNetwork(reason)
    }

    private fun showNoNetwork(reason: String) {
        val noNetwork = Intent(this, NoNetworkActivity::class.java)
        // CLEAR_TOP drops any activities above an existing NoNetworkActivity instance, and the
        // finish() below removes this screen so Back does not return to the bootstrap.
        noNetwork.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        noNetwork.setData(intent.data)
        noNetwork.putNoNetworkShownReason(reason)
        DkLog.i(TAG, MESSAGE_LAUNCH_NO_NETWORK)
        startActivity(noNetwork)
        finish()
    }

    /**
     * Returns false only for MissingProductConfigDataException; any other exception from
     * initialize propagates to the caller.
     */
    override suspend fun setupProductConfiguration(): Boolean {
        return try {
            DkLog.i(TAG, MESSAGE_PRODUCT_CONFIG_SETUP)
            productConfigProvider.initialize()
            true
        } catch (e: MissingProductConfigDataException) {
            DkLog.e(TAG, e.message, e)
            false
        }
    }

    /**
     * Either completes at once or runs the full task chain, depending on whether an earlier run
     * already recorded that all startup tasks finished.
     */
    private fun executeSetupTasks() {
        startupSystem.start()
        // Skip path: when the app config state already says all tasks finished, both startup
        // conditions are marked complete directly, so the bootstrap completes without re-running
        // setup or awaiting the deferred.
        if (appConfigManager.stateFlow.value.isAllStartupTaskFinished) {
            DkLog.i(TAG, MESSAGE_SETUP_SDK_SKIPPED)
            startupSystem.loadingScreenAnimationComplete()
            startupSystem.setupSdksComplete()
            onBootstrapComplete()
        } else {
            // A new scope on the main dispatcher, independent of the activity's lifecycle, so the
            // chain keeps running if the activity is destroyed mid-setup.
            CoroutineScope(Dispatchers.Main).launch {
                DkLog.i(TAG,MESSAGE_SETUP_SDK_START)
                initStartup {
                    onBootstrapComplete()
                }
            }
        }
    }

    /**
     * Both conditions are required: for example, success true while productConfigInitializedFlow
     * still holds false routes to the no-network screen with reason "PC Not Initialized", exactly
     * as success false does.
     */
    override fun onProductConfigurationFinished(success: Boolean) {
        if (success && productConfigProvider.productConfigInitializedFlow.value) {
            executeSetupTasks()
        } else {
            showNoNetwork("PC Not Initialized")
        }
    }

    override fun setupStartupSystem() {
        super.setupStartupSystem()
        // Started on the IO dispatcher as soon as the startup system is set up, so it observes
        // state changes for the whole startup rather than only those after initStartup reaches its
        // await.
        deferred = CoroutineScope(Dispatchers.IO).async {
            startupSystem.startupStateFlow().filter {
                it.sdkSetupStatus == StartupTaskStatus.Completed &&
                        it.loadingScreenAnimationFinished == StartupTaskStatus.Completed
            }.first()
        }
        // Lets the content draw edge to edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /**
     * The prepare calls come first so each task group has the application and brand settings
     * before any setup or execute step runs.
     */
    private suspend fun initStartup(doAfter: () -> Unit) {
        appTasks.prepare(application)
        networkTasks.prepare(application)
        mobileBaseTasks.prepare(
            application = application,
            defaultSiteExperience = brandConfigProvider.defaultSiteExperience,
            deeplinkHost = brandConfigProvider.urlDeeplinkHost,
        )
        coroutineScope {
            // Each async here is awaited immediately, so the first two phases run strictly in
            // order: app and MobileBase setup (with the frame-rate tracker flag) complete before
            // network tasks execute.
            async {
                appTasks.executeSetup()
                mobileBaseTasks.executeSetup(
                    listOf(
                        MobileBaseStartupFeatureFlag.ENABLE_FRAME_RATE_TRACKER
                    )
                )
            }.await()
            async {
                networkTasks.execute()
            }.await()
            // Only this phase runs in parallel: app and MobileBase execution start together and
            // the block waits for both; a failure in either cancels the other and ends initStartup
            // with that exception.
            awaitAll(
                async {
                    appTasks.execute()
                },
                async {
                    mobileBaseTasks.execute()
                })

            // The Playspan SDK setup runs through a new TaskManager holding one high-priority
            // task, after all earlier phases have finished.
            val taskManager = TaskManager()
            taskManager.addTask(Task(Priority.HIGH, { setupPlayspanSdk() }, name = "Playspan Sdk"))
            taskManager.executeTasks()

            // Startup is recorded as finished in the view model and in the app config state before
            // awaiting, so a later run of executeSetupTasks takes the skip path.
            startupSystem.setupSdksComplete()
            appConfigManager.updateIsAllStartupTaskFinished(true)
            isInitialized = true
            // Suspends until the deferred sees both conditions Completed, so doAfter
            // (onBootstrapComplete, as passed from executeSetupTasks) waits for the intro
            // animation as well as the tasks.
            deferred.await()
            doAfter()
        }
    }

    private fun setupPlayspanSdk() {
        playspanPermissionsPlatform.initializePlayspanSDK(
            this.application,
            mobileBaseSDK.getUserInteractionFlow(),
            mobileBaseSDK.getAuthenticationStatusStateFlow(),
            trackingCoordinator
        )
    }
}
