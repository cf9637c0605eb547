/*
 * Hosts the casino app's Compose UI once startup has already run in BootstrapActivity; if the
 * process was recreated without that step, onCreate stops right after super.onCreate. Otherwise it
 * records launch metrics, runs the startup tasks synchronously through TaskManager on the main
 * thread, and only then sets content. The content is the themed navigation host with loading,
 * permission, snackbar and auth overlays. onNewIntent routes data-bearing intents into navigation.
 * onResume and onPause pair registration of the in-app message manager and the product config
 * daemon's start and stop.
 */
package com.jalvolia.casino

import brand.CasinoBrandConfig
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope

import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.app.theme.BaseAppTheme
import com.jalvolia.casino.core.di.providers.LiveGLGWProvider
import com.jalvolia.casino.navigation.CasinoNavHost
import com.jalvolia.casino.ui.glgw.CasinoGameViewLoadingScreen
import com.jalvolia.casino.ui.theme.getProductTheme
import com.jalvolia.financialplatformsdk.FinancialPlatformSdk
import com.jalvolia.gaming.common.navigation.GamingScreen
import com.jalvolia.gaming.common.ui.GamingSnackBar
import com.jalvolia.gaming.common.utils.GamingGatedActionUtility
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.gaming.productconfig.ProductConfigManager
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gaming.productconfig.provider.contract.updateCurrencyCode
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.marketingplatformdeeplinksdk.MarketingPlatformDeeplinkSDK
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager
import com.jalvolia.mobilebase.authentication.domain.repository.AuthenticationRepository
import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.components.authenticationLauncher
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager
import com.jalvolia.mobilebase.common.permissions.PermissionCheckWrapper
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDK
import com.jalvolia.mobilebase.common.startup.StartupEnvironment
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.common.ui.screens.auth.AuthLauncherHost
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.playspan.manager.PlayspanPermissionsPlatform
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.Priority
import com.jalvolia.mobilebase.taskmanager.task.Task
import com.jalvolia.mobilebase.taskmanager.task.TaskManager
import com.jalvolia.mobilebase.taskmanager.task.ifInitialized
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IScreenLoadTracker
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.appBrandTheme
import com.jalvolia.xit.gaming.core.theme.dkColors

import dagger.hilt.android.AndroidEntryPoint

import java.net.CookieHandler
import java.net.CookieManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import javax.inject.Provider

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

  @Inject lateinit var alertManager: AlertManager

  @Inject lateinit var backgroundedProvider: BackgroundedProvider

  @Inject lateinit var screenLoadTracker: IScreenLoadTracker

  @Inject lateinit var trackingCoordinator: TrackingCoordinator

  @Inject lateinit var mobileBaseSDK: MobileBaseSDK

  @Inject lateinit var productConfigProvider: ProductConfigProvider

  @Inject lateinit var productConfigManager: ProductConfigManager

  @Inject lateinit var orientationManager: OrientationManager

  @Inject lateinit var featureFlagProvider: FeatureFlagProvider

  @Inject lateinit var authenticationRepository: AuthenticationRepository

  @Inject lateinit var liveGLGWProvider: Provider<LiveGLGWProvider>

  @Inject lateinit var playspanPermissionsPlatform: PlayspanPermissionsPlatform

  @Inject lateinit var geoAppManager: GeoAppManager

  @Inject lateinit var appConfigManager: AppConfigManager

  @Inject lateinit var gatedActionUtility: GamingGatedActionUtility

  @Inject lateinit var appReviewManager: AppReviewManager

  @Inject lateinit var brandConfigProvider: BrandConfigProvider

  @Inject lateinit var navigationManager: NavigationManager

  @Inject lateinit var startupEnvironment: StartupEnvironment

  @Inject lateinit var appMetricsManager: AppMetricsManager

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Without the bootstrap flag nothing below runs: no content is set and no startup task
    // executes, so the activity stays blank.
    if (!BootstrapActivity.isInitialized) {
      DkLog.i(TAG, "Process Death Identified")
      return
    }

    appMetricsManager.appLaunched()
    appConfigManager.onMainActivityLaunched()

    // Paired with dispose in onDestroy; onDestroy also runs after the early return above, when
    // initialize was never called.
    gatedActionUtility.initialize(this)

    // Blocks until the startup tasks have been executed
    runBlocking { initStartup() }

    // Runs after startup and before content is set, so the deeplink manager sees the launch intent
    // first.
    MarketingPlatformDeeplinkSDK.getDeeplinkManager()?.initializeSingularSDK(intent)

    setContent {
      val isTablet = isTablet()
      // The Unit key starts this effect once when the composition enters. collectLatest then
      // suspends for as long as the composition lives, so each new flag value reapplies the
      // orientation.
      LaunchedEffect(Unit) {
        // Initialized with the device class measured during composition, before the flag is
        // collected.
        orientationManager.initialize(isTablet)
        // Follow the sensor while orientation changes are allowed, otherwise lock to portrait
        orientationManager.allowOrientationChange.collectLatest { allowOrientationChange ->
          requestedOrientation =
            if (allowOrientationChange) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
      }
      CompositionLocalProvider(LocalAuthLauncher provides authenticationLauncher()) {
        // Assigned on every recomposition of this block, ahead of GamingTheme reading the brand
        // theme.
        appBrandTheme.value = CasinoBrandConfig.theme
        GamingTheme(true) {
          BaseAppTheme(!dkColors.isLight, getProductTheme(brandConfigProvider)) {
            Surface(modifier = Modifier.fillMaxSize(), color = dkColors.background) {
              // remember keeps one SnackbarHostState across recompositions. alertManager and
              // GamingSnackBar below therefore share the same instance, so alerts posted through
              // the manager appear in this host.
              val snackbarHostState = remember { SnackbarHostState() }
              alertManager.snackbarHostState = snackbarHostState
              // The navigation graph starts at the application lobby route and receives the intent
              // captured when content was set.
              CasinoNavHost(
                intent,
                backgroundedProvider,
                MobileBaseScreen.ApplicationLobby.route,
                brandConfigProvider = brandConfigProvider,
                featureFlagProvider = featureFlagProvider,
              )
              // Placed after the nav host inside the Surface, so these overlays are drawn above
              // it.
              CasinoGameViewLoadingScreen()
              PermissionCheckWrapper()
              GamingSnackBar(snackbarHostState)
              AuthLauncherHost()
            }
          }
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Tears down what this activity started; it runs on every destroy, including configuration
    // recreation.
    geoAppManager.stopService()
    gatedActionUtility.dispose(this)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    if (intent != null) {
      DkLog.i(TAG, "$MESSAGE_ON_NEW_INTENT - ${intent.data}")
      MarketingPlatformDeeplinkSDK.getDeeplinkManager()?.initializeSingularSDK(intent)
      // The financial platform only sees the intent through ifInitialized for Sdk.fpSdk.
      ifInitialized(Sdk.fpSdk) { FinancialPlatformSdk.financialPlatformManager.handleSecureBrowserIntent(intent) }
    }
    // Only intents carrying a data URI replace the activity's intent and reach navigation. The
    // launch on lifecycleScope is cancelled if the activity is destroyed before it runs.
    if (intent?.data != null) {
      setIntent(intent)
      lifecycleScope.launch(Dispatchers.Main) {
        navigationManager.handleDeeplink(intent)
      }
    }
  }

  override fun onPause() {
    super.onPause()

    // Unregistering here and registering in onResume keeps in-app messages bound to the activity
    // only while it is in the foreground; the same pairing applies to the config daemon.
    BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
    productConfigManager.stopDaemon()
    // Clears the data URI on the current intent object. Later reads of intent.data see null until
    // onNewIntent installs a new one.
    intent.data = null
  }

  override fun onResume() {
    super.onResume()

    BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
    productConfigManager.startDaemon()
  }

  override fun onUserInteraction() {
    // Every touch or key event is reported to the SDK; the permissions SDK is given the same
    // callback.
    mobileBaseSDK.userInteractionDetected()
  }

  private fun setupPermissionsSDK() {
    val authenticationStatusStateFlow = mobileBaseSDK.getAuthenticationStatusStateFlow()
    // DEMO_CASINO is the primary permission for the permissions SDK.
    val configuration = PermissionConfiguration(primaryPermission = Permission.DEMO_CASINO)

    playspanPermissionsPlatform.initializePermissionsSdk(
      application = application,
      activity = this,
      authenticationStatusFlow = authenticationStatusStateFlow,
      trackingCoordinator = trackingCoordinator,
      permissionsConfiguration = configuration,
      onUserInteractionListener = mobileBaseSDK::userInteractionDetected,
    )
  }

  /**
   * Tasks are registered in the order listed, each with a HIGH or LOW priority; only the review
   * manager is marked asynchronous. How priority and order are combined is left to executeTasks,
   * which this suspend function awaits.
   */
  private suspend fun initStartup() {
    TaskManager()
      .apply {
        val highPriority = Priority.HIGH
        val lowPriority = Priority.LOW

        addTask(
          Task(
            priority = highPriority,
            name = "Cookie Handler",
            task = ::initCookieHandler,
          )
        )

        addTask(
          Task(
            priority = highPriority,
            name = "Permissions Sdk",
            task = ::setupPermissionsSDK,
          )
        )

        addTask(
          Task(
            priority = lowPriority,
            name = "Review Manager",
            task = ::initReviewManager,
            asynchronous = true,
          )
        )

        addTask(
          Task(
            priority = lowPriority,
            name = "GLGW",
            task = ::initGLGW,
          )
        )

        addTask(
          Task(
            priority = highPriority,
            name = "Auth Repository",
            task = ::initAuthRepository,
          )
        )

        // These method references are bound to injected instances when the Task is built.
        // Injection has already happened in super.onCreate.
        addTask(
          Task(
            priority = highPriority,
            name = "Screen Load Time Tracking",
            task = screenLoadTracker::startNavigationTracking,
          )
        )

        addTask(
          Task(
            priority = highPriority,
            name = "Update Currency",
            task = productConfigProvider::updateCurrencyCode,
          )
        )
      }
      .executeTasks()
  }

  private fun initCookieHandler() {
    // Installs a new in-memory CookieManager as the JVM-wide default used by java.net HTTP
    // connections. Each onCreate that reaches startup replaces the previous manager and the
    // cookies it held.
    CookieHandler.setDefault(CookieManager())
  }

  private fun initReviewManager() {
    // buildDeepLinkStringUrls returns an array, spread into the vararg routes; each URL uses the
    // brand's deeplink scheme.
    appReviewManager.init(
      activity = this,
      routes =
        *GamingScreen.ApplicationReviewPopup.buildDeepLinkStringUrls(
          scheme = brandConfigProvider.deeplinkFormat
        ),
    )
  }

  private fun initGLGW() {
    // The Provider defers obtaining LiveGLGWProvider until this task runs, and then hands it this
    // activity.
    liveGLGWProvider.get().setActivity(this)
  }

  private fun initAuthRepository() {
    // Gives the repository this activity, which is needed for activity-bound authentication flows.
    authenticationRepository.setActivity(this)
  }

  companion object {
    /**
     * Prefix for the onNewIntent log line, followed by the intent's data URI.
     */
    private const val MESSAGE_ON_NEW_INTENT = "Intent received"
  }
}
