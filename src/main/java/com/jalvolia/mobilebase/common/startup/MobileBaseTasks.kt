/*
 * Runs app startup as two batches of named tasks, each run through a TaskManager. prepare stores
 * the Application, the default site experience and the deeplink host. The private setup methods
 * read these values when their tasks run. executeSetup stores the startup feature flags and runs
 * the core batch on the IO dispatcher: identity listener, geolocation SDK, JWE user fetch and
 * permissions tracker. execute then registers the SDK, listener and observability tasks and runs
 * them on the Default dispatcher. Call prepare first, or the lateinit fields throw. Call
 * executeSetup before execute, or the frame rate tracker flag is never seen.
 */
package com.jalvolia.mobilebase.common.startup

import android.app.Application
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.common.dropframe.FrameRateTrackerFactory
import com.jalvolia.common.dropframe.TrackerConstants
import com.jalvolia.financialplatformsdk.domain.models.ExternalBrowserPaymentTypes
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.auth.WebviewAuthenticationEvent
import com.jalvolia.mobilebase.auth.WebviewAuthenticationManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLauncher
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import com.jalvolia.mobilebase.common.permissions.DkPermissionsManager
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDK
import com.jalvolia.mobilebase.common.utils.FrameRateTrackerConstants
import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.observability.DkObservability
import com.jalvolia.mobilebase.observability.firebaseanalytics.models.UserProperty
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.Priority
import com.jalvolia.mobilebase.taskmanager.task.Task
import com.jalvolia.mobilebase.taskmanager.task.TaskManager
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobileBaseTasks(
    private val geoAppManager: GeoAppManager,
    private val geoErrorManager: IGeoErrorManager,
    private val appConfigManager: AppConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val mobileBaseSDK: MobileBaseSDK,
    private val trackingCoordinator: TrackingCoordinator,
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator,
    private val promoManager: PromoManagerOrchestration,
    private val mbTracker: MbTracker,
    private val localStorage: LocalStorage,
    private val authDataProvider: AuthDataProvider
) {
    /**
     * Only startObservability uses this scope, for its eagerly shared StateFlow. Nothing in this
     * class cancels it, so that flow stays active after startup.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Stays empty until prepare runs. The FinancialPlatform task lambda reads it when the task
     * runs, not when the task is built.
     */
    private var deeplinkHost: String = ""
    /**
     * Accessing this before prepare throws UninitializedPropertyAccessException. The
     * AccountPlatform and FinancialPlatform tasks both depend on it.
     */
    private lateinit var application: Application
    private lateinit var defaultSiteExperience: String

    /**
     * Has no result of its own: the user is fetched into authenticationManager. The Check and
     * update user data task is queued with maxRetry = 0, while the other tasks use Task's default.
     */
    private fun getUserDetailsForCookie() {
        // Get user details from JWE token.
        authenticationManager.fetchUserFromJwe()
    }

    /**
     * Registers a callback, so each later identity change is forwarded to mobileBaseSDK without
     * further calls from this class.
     */
    private fun listenConfigChanges() {
        // Identity changing in authManager updates sdks.
        authenticationManager.executeOnUserIdentityChanges { userIdentity ->
            mobileBaseSDK.updateAuthStatus(userIdentity)
        }
    }

    /**
     * Collection runs in a fresh IO scope rather than the shared scope field.
     * siteExperienceFlow.value is read once at launch, so the flow held there at that moment is
     * the one collected.
     */
    private fun listenForSiteExperienceChanges() {
        CoroutineScope(Dispatchers.IO).launch {
            geoAppManager.siteExperienceFlow.value.collect { siteExperience ->
                DkLog.i("PlayspanManager", "GeoAppManager updating AppConfigManager SE: $siteExperience updatePlayspan()")
                trackingCoordinator.trackEvent(
                    OmnomEvent(
                        requiredProps = OmnomRequiredProps(eventType = DkEventType.TRACK, eventName = "GeoAppManagerEvent"),
                        props = mapOf("SiteExperience" to siteExperience)
                    )
                )

                // An active override keeps the manually chosen site experience in app config. The
                // tracking event above is still sent for every emission.
                if (!appConfigManager.stateFlow.value.siteExperienceOverride) {
                    appConfigManager.updateSiteExperience(siteExperience)
                }
            }
        }

        // Called right away on the calling thread; it does not wait for the collector above to
        // start.
        geoErrorManager.listenToGeoEvent()
    }

    private fun listenWebViewAuthEvents() {
        CoroutineScope(Dispatchers.IO).launch {
            // With collectLatest, a new event cancels the handling of the previous one if it is
            // still running. Events other than Login and Logout are ignored.
            WebviewAuthenticationManager.onAuthenticationEvents.collectLatest { event ->
                if (event == WebviewAuthenticationEvent.Login) {
                    AuthLauncher.launchLogin()
                } else if (event == WebviewAuthenticationEvent.Logout) {
                    authenticationManager.softLogout(SoftLogoutReason.SignOut)
                }
            }
        }
    }

    private fun setupAccountPlatformSDK() {
        authenticationManager.initializeSdk(application, localStorage, promoManager)
    }

    private fun setupExternalPaymentMethods() {
        val externalPaymentMethodsFeature = featureConfigurationCoordinator.getFeature(
            "Gaming_PaymentTypesOpenInExternalBrowser",
            ExternalBrowserPaymentTypes::class.java
        )
        // Falls back to the built-in keyword set when the feature is absent or its
        // whitelistedKeywords is null. A configured set fully replaces the fallback; the two are
        // not merged.
        val whitelistedKeywords = externalPaymentMethodsFeature?.whitelistedKeywords
            ?: setOf(
                "verifiedach",
                "gw-apm-globalpayapi.nuvei",
                "globalapi.smart2pay",
                "globalpay",
                "paviliononline",
                "venmo"
            )
        appConfigManager.setExternalPaymentMethods(whitelistedKeywords)
    }

    private fun setupFrameRateTracker() {
        val frameRateTrackerFeature = featureConfigurationCoordinator.getFeature(
            "FrameRateTrackerConstants",
            FrameRateTrackerConstants::class.java
        )
        // The global tracker constants are overridden only when the feature exists; otherwise
        // TrackerConstants keeps its existing values. They are set before initialize so the
        // factory starts with them.
        if (frameRateTrackerFeature != null) {
            TrackerConstants.TRACKABLE_PROBABILITY_PERCENT =
                frameRateTrackerFeature.FrameRateTrackingProbabilityPercent
            TrackerConstants.TIME_PERIODS = frameRateTrackerFeature.FrameRateTrackingTimeLimits.toList()
        }
        FrameRateTrackerFactory.initialize(trackingCoordinator)
    }

    private fun setupGeoSdk() {
        // Environment, operator and version are read from the app config snapshot when this task
        // runs. The site experience comes from prepare, not from app config.
        geoAppManager.initialize(
            mbTracker = mbTracker,
            siteExperience = defaultSiteExperience,
            environment = appConfigManager.stateFlow.value.environment,
            operator = appConfigManager.getOperator(),
            version = appConfigManager.stateFlow.value.appInfo.versionName,
            buildNumber = appConfigManager.stateFlow.value.appInfo.versionCode.toString(),
            authDataProvider = authDataProvider
        )
    }

    private fun startObservability() {
        // This snapshot is the StateFlow's initial value, so DkObservability has properties before
        // combine first emits.
        val userProperties = UserProperty(
            siteExperience = appConfigManager.stateFlow.value.siteExperience,
            environment = appConfigManager.stateFlow.value.environment,
            location = GeoAppManager.getLastKnownLocation() ?: "",
            visitorId = authenticationManager.stateFlow.value.visitorId ?: "",
            isDkEmployee = authenticationManager.stateFlow.value.isDeveloperAccount,
            userKey = authenticationManager.stateFlow.value.userIdentity?.userKey
        )

        // Create a StateFlow with the updated user properties.
        // This will be observable for any changes needed after configuring Observability.
        val userPropertiesFlow = combine(
            appConfigManager.stateFlow,
            authenticationManager.stateFlow
        ) { appConfigState, authState ->
            UserProperty(
                siteExperience = appConfigState.siteExperience,
                environment = appConfigState.environment,
                location = GeoAppManager.getLastKnownLocation() ?: "",
                visitorId = authState.visitorId ?: "",
                isDkEmployee = authState.isDeveloperAccount,
                userKey = authState.userIdentity?.userKey
            )
        }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = userProperties
        )

        DkObservability.setDefaultUserProperties(userPropertiesFlow)
    }

    /**
     * Empty until executeSetup assigns it; execute only reads it.
     */
    private var _featureFlag = listOf<MobileBaseStartupFeatureFlag>()
    /**
     * Used only by execute; executeSetup builds its own local TaskManager.
     */
    private val taskManager = TaskManager()

    // This is responsible for setting up all the tasks based on feature flags
    suspend fun execute() {
        taskManager.addTask(
            Task(Priority.HIGH, ::setupAccountPlatformSDK, name = "AccountPlatform", sdkDependency = Sdk.apSdk)
        )

        taskManager.addTask(
            Task(Priority.HIGH, mobileBaseSDK::initMPSDK, name = "MarketingPlatform", sdkDependency = Sdk.mpSdk)
        )

        taskManager.addTask(
            Task(Priority.HIGH, ::setupExternalPaymentMethods, name = "FinancialPlatformPayments", sdkDependency = Sdk.fpSdkPayments)
        )

        // This task and accountPageTask are not added on their own. They are handed to the Dashes
        // task as its dependencyFunctions.
        val fpTask = Task(
            Priority.HIGH,
            { mobileBaseSDK.initFinancialPlatformSDK(application, deeplinkHost) },
            name = "FinancialPlatform",
            sdkDependency = Sdk.fpSdk
        )
        val accountPageTask = Task(
            Priority.MEDIUM,
            mobileBaseSDK::initAccountPage,
            name = "AccountPageUI",
            sdkDependency = Sdk.apSdkUI
        )

        taskManager.addTask(
            Task(
                priority = Priority.HIGH,
                task = mobileBaseSDK::initDashesSDK,
                dependencyFunctions = listOf(
                    fpTask,
                    accountPageTask
                ),
                name = "Dashes",
                sdkDependency = Sdk.dashes
            )
        )

        taskManager.addTask(
            Task(Priority.MEDIUM, ::listenForSiteExperienceChanges, name = "Listen to SiteExp Changes")
        )

        taskManager.addTask(
            Task(Priority.MEDIUM, ::listenWebViewAuthEvents, name = "Listen to Webview login/logout callbacks")
        )

        taskManager.addTask(
            Task(Priority.LOW, ::startObservability, name = "Dk Observability")
        )

        // Because executeSetup stores the flags, calling execute first means the list is empty and
        // this task is skipped.
        if (_featureFlag.contains(MobileBaseStartupFeatureFlag.ENABLE_FRAME_RATE_TRACKER)) {
            taskManager.addTask(
                Task(Priority.LOW, ::setupFrameRateTracker, name = "Frame Rate Tracker")
            )
        }

        // execute suspends until the TaskManager finishes its tasks on the Default dispatcher.
        withContext(Dispatchers.Default) {
            taskManager.executeTasks()
        }
    }

    // This is responsible for setting up core tasks
    suspend fun executeSetup(featureFlag: List<MobileBaseStartupFeatureFlag> = emptyList()) {
        // The local TaskManager shadows the field, so core tasks never mix with the tasks execute
        // adds to the field.
        val taskManager = TaskManager()
        // Stored before the core tasks run, so a later execute call sees the flags even if a core
        // task fails.
        _featureFlag = featureFlag

        taskManager.addTask(
            Task(Priority.HIGH, ::listenConfigChanges, name = "Listen Config Changes")
        )

        taskManager.addTask(
            Task(Priority.HIGH, ::setupGeoSdk, name = "Geolocation", sdkDependency = Sdk.geolocation)
        )

        taskManager.addTask(
            Task(Priority.HIGH, ::getUserDetailsForCookie, name = "Check and update user data", maxRetry = 0)
        )

        // Lambda task with no sdkDependency, since it only hands the tracker to the singleton
        // permissions manager.
        taskManager.addTask(
            Task(Priority.HIGH, { DkPermissionsManager.setTracker(mbTracker) }, name = "DkPermissionManager")
        )

        // The core batch runs on IO, while execute runs its batch on Default.
        withContext(Dispatchers.IO) {
            taskManager.executeTasks()
        }
    }

    // This is to setup values that can be used to configure some tasks
    fun prepare(
        application: Application,
        defaultSiteExperience: String,
        deeplinkHost: String
    ) {
        // This assigns the lateinit fields; calling prepare again overwrites them for tasks that
        // have not run yet.
        this.application = application
        this.defaultSiteExperience = defaultSiteExperience
        this.deeplinkHost = deeplinkHost
    }
}
