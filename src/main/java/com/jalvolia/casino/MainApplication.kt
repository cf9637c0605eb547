/*
 * Sets up the app process. Hilt injects the managers below. onCreate then registers SDKs, the
 * marketing deeplink SDK and Braze before handing off to the base class's post-create hook. The
 * class also gives WorkManager a worker factory, gives Coil an image loader, registers loggers and
 * picks the New Relic token by environment. Authentication state becomes a flow of deeplink auth
 * events for the SDK. Each deeplink the SDK resolves becomes a BootstrapActivity intent, launched
 * now or kept on startupEnvironment until the first-launch splash has been shown.
 */
package com.jalvolia.casino

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.enums.BrazePushEventType
import com.braze.events.BrazePushEvent
import com.braze.events.IEventSubscriber
import com.braze.support.BrazeLogger
import com.jalvolia.app.Environment
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.gaming.common.logger.NewRelicLogger
import com.jalvolia.gaming.common.minapp.repository.MinAppRepository
import com.jalvolia.marketingplatformdeeplinksdk.DeeplinkHandler
import com.jalvolia.marketingplatformdeeplinksdk.MarketingPlatformDeeplinkSDK
import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.AttributionConfig
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager
import com.jalvolia.mobilebase.common.startup.StartupEnvironment
import com.jalvolia.mobilebase.common.utils.glide.BrazeInAppHandler
import com.jalvolia.mobilebase.common.utils.glide.GlideBrazeImageLoader
import com.jalvolia.mobilebase.core.application.DkApplication
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.navigation.utils.AppBrazeDeepLinkHandler
import com.jalvolia.mobilebase.taskmanager.sdk.SDKManager
import com.jalvolia.mobilebase.tracking.util.MainThreadPingUtil
import com.jalvolia.sportsbook.minapp.worker.MinAppWorkerFactory
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.xit.gaming.core.logger.AndroidLogger
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import coil.decode.GifDecoder

@HiltAndroidApp
class MainApplication : Hilt_MainApplication(), Configuration.Provider, ImageLoaderFactory {

    /**
     * The override marks a property the base type declares; injection supplies its value.
     */
    @Inject
    override lateinit var trackingCoordinator: TrackingCoordinator

    @Inject
    lateinit var appConfigManager: AppConfigManager

    @Inject
    lateinit var dataStoreManager: DataStoreManager

    @Inject
    lateinit var authenticationManager: AuthenticationManager

    @Inject
    override lateinit var startupEnvironment: StartupEnvironment

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var brazeInAppHandler: BrazeInAppHandler

    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    @Inject
    lateinit var minAppRepository: MinAppRepository

    @Inject
    lateinit var featureConfigurationCoordinator: FeatureConfigurationCoordinator

    @Inject
    lateinit var appReviewManager: AppReviewManager

    /**
     * The getter builds a new Configuration on every read and reads injected fields, so it must
     * not be used before injection.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(
                DelegatingWorkerFactory().apply {
                    // MinAppWorkerFactory is the only delegate, so only it gets the chance to
                    // build workers through this factory.
                    addFactory(MinAppWorkerFactory(trackingCoordinator, minAppRepository))
                },
            ).build()

    /**
     * Coil asks this factory for its app-wide loader, and the added GifDecoder.Factory lets that
     * loader decode animated GIFs.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .components {
                add(GifDecoder.Factory())
            }
            .build()
    }

    /**
     * Adds three loggers to the inherited dkLogger, in this order.
     */
    override fun setupLogger() {
        dkLogger.apply {
            addLogger(AndroidLogger())
            addLogger(NewRelicLogger())
            addLogger(CrashlyticsLogger())
        }
    }

    /**
     * When BootstrapActivity reports it is not initialized, the current screen is finished and the
     * app restarts at BootstrapActivity. NEW_TASK is set because the intent starts from the
     * application context, not from an activity.
     */
    override fun checkForProcessDeath() {
        if (!BootstrapActivity.isInitialized) {
            val intent =
                Intent(this, BootstrapActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            // With no current activity, the safe call skips finish and only the restart happens.
            currentActivity?.finish()
            startActivity(intent)
        }
    }

    /**
     * super.onCreate() must come first so the injected fields exist before the setup steps read
     * them.
     */
    override fun onCreate() {
        super.onCreate()
        // The SDK list comes from the build configuration.
        SDKManager.initialize(BuildConfig.SDKs.toList())
        setupMPDeeplinkSdk()
        setupBraze()
        // The base class's post-create step runs only after the deeplink SDK and Braze are
        // configured.
        onApplicationPostCreate()
    }

    /**
     * Builds the auth event flow and a deeplink handler. Passes them to the SDK together with
     * tracking, Singular credentials from string resources, attribution and app and device info.
     */
    private fun setupMPDeeplinkSdk() {
        // Maps each authentication state to a deeplink auth event. Eager sharing starts collecting
        // at once, and the SDK sees LoggedOut until the first state is mapped.
        val deeplinkAuthEvents = authenticationManager
            .stateFlow
            .map { authenticationState ->
                if (authenticationState.isLoggedIn) {
                    // A null visitorId becomes an empty string. deviceInstallKey comes from the
                    // current appConfigManager snapshot each time a state is mapped.
                    DeeplinkAuthEvent.LoggedIn(
                        visitorId = authenticationState.visitorId.orEmpty(),
                        deviceInstallKey = appConfigManager.stateFlow.value.deviceInfo.deviceInstallKey,
                    )
                } else {
                    DeeplinkAuthEvent.LoggedOut
                }
            }.stateIn(
                scope = CoroutineScope(Dispatchers.Default),
                started = kotlinx.coroutines.flow.SharingStarted.Eagerly,
                initialValue = DeeplinkAuthEvent.LoggedOut,
            )

        // Each resolved Uri becomes the data of a BootstrapActivity intent, flagged NEW_TASK
        // because it starts from the application context.
        val deeplinkHandler = object : DeeplinkHandler { override fun resolve(deeplink: Uri) {
            val pendingIntent =
                Intent(applicationContext, BootstrapActivity::class.java).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = deeplink
                }

            // Before the first-launch splash has been shown, the intent is kept for later instead
            // of started. A later deeplink replaces any one already kept.
            if (startupEnvironment.isFirstLaunchSplashScreenNotShown()) {
                startupEnvironment.deferredDeepLink = pendingIntent
            } else {
                applicationContext.startActivity(pendingIntent)
            }
        } }

        // appInfo and deviceInfo are snapshots taken at this moment, while environmentFlow keeps
        // passing environment changes to the SDK.
        MarketingPlatformDeeplinkSDK.initialize(
            trackingManager = object : TrackingManager {
                // Every event the SDK tracks is forwarded unchanged to trackingCoordinator.
                override fun trackEvent(event: Event) = trackingCoordinator.trackEvent(event)
            },
            deeplinkAuthEventFlow = deeplinkAuthEvents,
            deeplinkSingularConfig = DeeplinkSingularConfig.Builder(
                apiKey = resources.getString(R.string.singular_api_key_prod),
                secret = resources.getString(R.string.singular_secret_prod),
            ).build(),
            attributionConfig = AttributionConfig(attributionProduct = "csoffline"),
            deeplinkHandler = deeplinkHandler,
            application = this,
            appInfo = appConfigManager.stateFlow.value.appInfo,
            deviceInfo = appConfigManager.stateFlow.value.deviceInfo,
            environmentFlow = appConfigManager.environmentFlow,
            firebaseLogger = firebaseLogger,
        )
    }

    /**
     * Braze is configured before brazeInAppHandler.initialize() runs.
     */
    private fun setupBraze() {
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(true, true))
        AppBrazeDeepLinkHandler.init(navigationManager)
        // Only Braze messages at error level are logged.
        BrazeLogger.logLevel = Log.ERROR
        // Braze images go through a Glide-based loader, separate from the Coil loader above.
        Braze.getInstance(applicationContext).imageLoader = GlideBrazeImageLoader()
        Braze.getInstance(applicationContext)
            .subscribeToPushNotificationEvents(object : IEventSubscriber<BrazePushEvent> {
                override fun trigger(event: BrazePushEvent) {
                    // Only NOTIFICATION_RECEIVED events are handled. The push deeplink is stored
                    // in the shared DkApplication field, replacing any earlier one, and other
                    // event types are ignored.
                    if (BrazePushEventType.NOTIFICATION_RECEIVED == event.eventType) {
                        DkApplication.brazePushDeeplink =
                            event.notificationPayload.deeplink
                    }
                }
            })
        brazeInAppHandler.initialize()
    }

    /**
     * Read from the current environment on every access. PROD and PREPROD share the prod key, and
     * every other environment gets the test key.
     */
    override val newRelicApplicationToken: String get() {
        return when (appConfigManager.stateFlow.value.environment) {
            Environment.PROD, Environment.PREPROD -> getString(R.string.new_relic_key_prod)
            else -> getString(R.string.new_relic_key_test)
        }
    }

    /**
     * The base handling runs first, then the main-thread ping utility is told the app resumed.
     */
    override fun activityResumed(activity: Activity) {
        super.activityResumed(activity)
        MainThreadPingUtil.appResumed()
    }
}
