package com.jalvolia.mobilebase.tracking.newrelic

import android.content.Context
import com.jalvolia.app.ProductInfo
import com.jalvolia.app.managers.datastore.SimpleDataStoreManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.observability.eventDateTime
import com.jalvolia.mobilebase.tracking.models.NewRelicFeatureFlagPolicy
import com.jalvolia.mobilebase.tracking.util.getAppInstallationId
import com.jalvolia.mobilebase.tracking.util.asVersionNumber
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager
import com.jalvolia.tracking.newrelic.event.NewRelicEvent
import com.jalvolia.tracking.util.PolicyValidator
import com.google.gson.Gson
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.analytics.AnalyticsAttribute
import com.newrelic.agent.android.analytics.AnalyticsControllerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manager for handling tracking events with **New Relic**.
 * 
 * ## Feature Flag Policy
 * The following keys are used within the Feature Flag policy. Each one enables or disables the matching New Relic [FeatureFlag]:
 * 
 *  - ```httpResponseBodyCapture```: Toggles `FeatureFlag.HttpResponseBodyCapture`.
 *  - ```crashReporting```: Toggles `FeatureFlag.CrashReporting`.
 *  - ```analyticsEvents```: Toggles `FeatureFlag.AnalyticsEvents`.
 *  - ```interactionTracing```: Toggles `FeatureFlag.InteractionTracing`.
 *  - ```defaultInteractions```: Toggles `FeatureFlag.DefaultInteractions`.
 *  - ```networkRequests```: Toggles `FeatureFlag.NetworkRequests`.
 *  - ```networkErrorRequests```: Toggles `FeatureFlag.NetworkErrorRequests`.
 *  - ```handledExceptions```: Toggles `FeatureFlag.HandledExceptions`.
 *  - ```distributedTracing```: Toggles `FeatureFlag.DistributedTracing`.
 *  - ```nativeReporting```: Toggles `FeatureFlag.NativeReporting`.
 *  - ```appStartMetrics```: Toggles `FeatureFlag.AppStartMetrics`.
 * 
 * 
 * ## User Attributes
 * Breadcrumbs recorded with custom attributes also carry:
 * 
 *  - ```dk_etsdk_eventDateTime```: The event time.
 *  - All user attributes currently registered with the New Relic analytics controller.
 * **/ 
class NewRelicTrackingManager(
    private val appConfigManager: AppConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val geoAppManager: GeoAppManager,
    private val policyValidator: PolicyValidator,
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator,
    private val dataStoreManager: SimpleDataStoreManager,
    private val productInfo: ProductInfo,
    private val omnomTrackingManager: OmnomTrackingManager,
) : TrackingManager {
    /**
     * Used only for the geolocation collector in listen().
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    private val gson = Gson()
    
    private fun applyUserAttributes(attributes: Map<String, String>?): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            // Always include event datetime
            put(EVENT_DATETIME, eventDateTime)

            // Pre-set User Attributes
            AnalyticsControllerImpl.getInstance().userAttributes?.forEach {
                // Null entries and attribute types other than string, boolean and double are
                // skipped.
                when (it?.attributeDataType) {
                    AnalyticsAttribute.AttributeDataType.STRING -> put(it.name, it.stringValue)
                    AnalyticsAttribute.AttributeDataType.BOOLEAN -> put(it.name, it.booleanValue)
                    AnalyticsAttribute.AttributeDataType.DOUBLE -> put(it.name, it.doubleValue)
                    else -> {}
                }
            }
            // Add custom attributes
            attributes?.let { putAll(it) }
        }.toMap()
    }

    private fun compareAndSetString(manager: SimpleDataStoreManager, key: String, policy: String) {
        val currentContent = manager.getString(key)
        // The String? equals extension returns false when nothing is stored yet, so the first
        // policy is always written.
        if (currentContent.equals(policy)) {
            return DkLog.i(TAG, "FeatureFlag policy matches to previous policy. Discarding policy update")
        }

        // Written under NR_FEATURE_FLAG_STORE, which is also the key the only caller passes for
        // comparison.
        manager.putString(NR_FEATURE_FLAG_STORE, policy)
        DkLog.i(TAG, "New Feature Flag Policy Set")
    }

    private fun listen() {
        appConfigManager.executeOnSiteExperienceChanges { siteExperience ->
            setAttribute(SITE_EXPERIENCE, siteExperience.name)
        }
        authenticationManager.executeOnUserIdentityChanges { userIdentity ->
            if (userIdentity != null) {
                setUserKey(userIdentity.userKey)
                setAttribute(USER_KEY, userIdentity.userKey)
                setAttribute(IS_LOGGED_IN, true)
                setAttribute(VISITOR_ID, userIdentity.visitorId)
            } else {
                removeUserKey()
                removeAttribute(USER_KEY)
                setAttribute(IS_LOGGED_IN, false)
                // userIdentity is null on this branch, so the visitor id is read from the current
                // auth state instead.
                setAttribute(VISITOR_ID, authenticationManager.stateFlow.value.visitorId ?: "")
            }
            // Set on both login and logout, because the developer-account flag can change with the
            // identity.
            setAttribute(IS_DK_EMPLOYEE, authenticationManager.stateFlow.value.isDeveloperAccount)
        }
        // The collection runs on the manager's own Default-dispatcher scope, which is never
        // cancelled. It lasts as long as this instance.
        coroutineScope.launch {
            geoAppManager.locationState.collect { geolocationResult ->
                geolocationResult.attemptedLocation?.let { location -> setAttribute(DK_ETSDK_GEOLOCATION, location) }
            }
        }
    }

    /**
     * Extension function to link the boolean to the matching ``NewRelic`` FeatureFlag function.
     * 
     * @return ``NewRelic::enableFeature`` when true, otherwise ``NewRelic::disableFeature``.
     * **/
    private fun Boolean.setFeatureValue(): (FeatureFlag) -> Unit {
        // Returns the function reference rather than calling it, so each policy field is applied
        // with invoke on its matching FeatureFlag.
        return if (this) {
            NewRelic::enableFeature
        } else {
            NewRelic::disableFeature
        }
    }

    /**
     * Wraps the default uncaught exception handler so the event time is set on New Relic before the crash is passed on.
     * 
     * @return Unit.
     * **/
    private fun setupCrashHandler() {
        val crashDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Keeps whichever handler is the default when start reaches this step and delegates to it,
        // so the event time is set before that handler sees the crash. If there was no previous
        // handler, nothing runs after the attribute is set.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            NewRelic.setAttribute(EVENT_DATETIME, eventDateTime)
            crashDefaultHandler?.uncaughtException(thread, throwable)
        }
    }

    /**
     * Function for New Relic object call to ``recordBreadcrumb``.
     *
     * @param value Name of the breadcrumb message.
     * @param eventAttributes Optional custom attributes to include.
     *
     * @return Unit.
     * **/
    fun recordBreadcrumb(value: String, eventAttributes: Map<String, String>?) {
        // A null map is passed through as null, so no event time or user attributes are attached.
        // An empty map still receives both.
        NewRelic.recordBreadcrumb(value, eventAttributes?.run { applyUserAttributes(this) })
    }

    /**
     * Function for New Relic object call to ``removeAttribute``.
     * 
     * @param name Name of the attribute key.
     * 
     *@return Unit.
     * **/
    fun removeAttribute(name: String) {
        NewRelic.removeAttribute(name)
    }

    /**
     * Function to clear the user key for NR attribution.
     *
     * @return Unit.
     * **/
    fun removeUserKey() {
        // Clears the attribute under USER_ID. It does not touch USER_KEY, which callers remove
        // separately.
        removeAttribute(USER_ID)
    }

    /**
     * Function for New Relic object call to ``setAttribute`` with a [String] data type
     * 
     * @param name Name of the attribute key.
     * @param value Value of the attribute for a given key.
     *
     *@return Unit.
     * **/
    fun setAttribute(name: String, value: String) {
        NewRelic.setAttribute(name, value)
    }

    /**
     * Sets the user's key for NR Attribution.
     *
     * @return Unit.
     * **/
    fun setUserKey(userKey: String) {
        NewRelic.setUserId(userKey)
    }

    /**
     * Applies the stored feature flag policy to New Relic; must run before the SDK is started.
     * **/
    @Throws(IllegalAccessException::class)
    internal fun setupFeatureFlag() {
        // start() catches this exception, so a second start call after the SDK is running is
        // refused here and skips SDK start, the attributes, listen() and the crash handler.
        // Listeners and handler wrapping are therefore never registered twice.
        if (NewRelic.isStarted()) { throw IllegalAccessException(FEATURE_FLAG_EXCEPTION_MESSAGE) }
        val storeString = dataStoreManager.getString(NR_FEATURE_FLAG_STORE)
        // With nothing stored, every flag comes from the NewRelicFeatureFlagPolicy defaults.
        val policy = storeString?.let { gson.fromJson(storeString, NewRelicFeatureFlagPolicy::class.java) } ?: NewRelicFeatureFlagPolicy()

        policy.HttpResponseBodyCapture.setFeatureValue().invoke(FeatureFlag.HttpResponseBodyCapture)
        policy.CrashReporting.setFeatureValue().invoke(FeatureFlag.CrashReporting)
        policy.AnalyticsEvents.setFeatureValue().invoke(FeatureFlag.AnalyticsEvents)
        policy.InteractionTracing.setFeatureValue().invoke(FeatureFlag.InteractionTracing)
        policy.DefaultInteractions.setFeatureValue().invoke(FeatureFlag.DefaultInteractions)
        policy.NetworkRequests.setFeatureValue().invoke(FeatureFlag.NetworkRequests)
        policy.NetworkErrorRequests.setFeatureValue().invoke(FeatureFlag.NetworkErrorRequests)
        policy.HandledExceptions.setFeatureValue().invoke(FeatureFlag.HandledExceptions)
        policy.DistributedTracing.setFeatureValue().invoke(FeatureFlag.DistributedTracing)
        policy.NativeReporting.setFeatureValue().invoke(FeatureFlag.NativeReporting)
        policy.AppStartMetrics.setFeatureValue().invoke(FeatureFlag.AppStartMetrics)
    }

    /**
     * Function to start the New Relic SDK.
     * 
     * @param key Application token for the New Relic API
     * @param context App Context
     *
     * @return Unit.
     * **/
    fun start(key: String, context: Context) {
        try {
            setupFeatureFlag()
            NewRelic.withApplicationToken(key)
                .withDeviceID(getAppInstallationId())
                .start(context)

            // These are the values at start time. listen(), registered below, keeps them updated
            // afterwards.
            authenticationManager.stateFlow.value.userIdentity?.let {
                setUserKey(it.userKey)
                setAttribute(IS_LOGGED_IN, true)
            } ?: run {
                setAttribute(IS_LOGGED_IN, false)
            }
            setAttribute(IS_DK_EMPLOYEE, authenticationManager.stateFlow.value.isDeveloperAccount)
            setAttribute(IS_DEBUG, appConfigManager.stateFlow.value.isDebug)
            setAttribute(
                SITE_EXPERIENCE,
                appConfigManager.stateFlow.value.siteExperience.name
            )
            setAttribute(APP_VERSION, appConfigManager.stateFlow.value.versionName)
            // The Int overload sends this as a string, for example 1234 becomes "1234".
            setAttribute(BUILD_NUMBER, appConfigManager.stateFlow.value.appInfo.versionCode)
            setAttribute(APP_VERSION_NUMBER, appConfigManager.stateFlow.value.versionName.asVersionNumber())
            setAttribute(VISITOR_ID, authenticationManager.stateFlow.value.visitorId ?: "")
            setAttribute(ENVIRONMENT, appConfigManager.stateFlow.value.environment.name)
            setAttribute(APP_ID, productInfo.appId)

            DkLog.i(TAG, "NewRelic SDK Initialized")

            // Registered after the SDK has started, so the attribute calls in the callbacks reach
            // a running agent.
            listen()
            setupCrashHandler()
        } catch (e: IllegalAccessException) {
            DkLog.e(TAG, e.message, e)
        }
    }

    override fun trackEvent(event: Event) {
        // Other event types, and events the policy validator rejects, are dropped without logging.
        if (event is NewRelicEvent && policyValidator.canSendEvent(TRACKER, event.eventName)) {
            NewRelic.recordCustomEvent(event.eventType.key, event.eventName, event.props)
        }
    }

    /**
     * Function to track a metric to the NR Backend System
     *
     * @param name: [java.lang.String] Name of the identifier for the metric which is being registered to NR.
     * @param category: [java.lang.String] The category of the metric, used to append the Metric being tracked as segment; for searching purposes.
     * @param value: [kotlin.Double] The value assigned to the metric.
     * @param fallbackMessage: [kotlin.String] Optional input to assign the exception message, in the case of NR crashing.
     *
     * @return Unit.
     * **/
    fun trackNRMetric(name: String, category: String, value: Double, fallbackMessage: String = NR_METRIC_ERROR) {
        try { NewRelic.recordMetric(name, category, value) } catch (e: Exception) {
            // Send Omnom Fallback Event if NR crashes, to maintain metric tracking, for ingest into our normalized tracking system
            omnomTrackingManager.trackEvent(policyValidator.createEvent(DkEventType.TRACK, name, mapOf(category to value, NR_METRIC_ERROR to fallbackMessage)))
            DkLog.e(TAG, "$NR_METRIC_ERROR $fallbackMessage ${e.message}", e)
        }
    }

    /**
     * Function for New Relic object call to ``setAttribute`` with a [Boolean] data type
     *
     * @param name Name of the attribute key.
     * @param value Value of the attribute for a given key.
     *
     * @return Unit.
     * **/
    fun setAttribute(name: String, value: Boolean) {
        NewRelic.setAttribute(name, value)
    }

    /**
     * Function for New Relic object call to ``setAttribute`` with a [Int] data type
     *
     * @param name Name of the attribute key.
     * @param value Value of the attribute for a given key.
     *
     * @return Unit.
     * **/
    fun setAttribute(name: String, value: Int) {
        // Sent as a string attribute, not a number.
        NewRelic.setAttribute(name, value.toString())
    }

    /**
     * Function for New Relic object call to ``setAttribute`` with a [Double] data type
     *
     * @param name Name of the attribute key.
     * @param value Value of the attribute for a given key.
     *
     * @return Unit.
     * **/
    fun setAttribute(name: String, value: Double) {
        NewRelic.setAttribute(name, value)
    }

    /**
     * Fetches the feature flag policy, retrying while it is unavailable, and stores it when it differs from the stored one.
     *
     * @return Unit.
     * **/
    fun updateFeatureFlagPolicy() {
        var policy: NewRelicFeatureFlagPolicy? = null
        var counter = 0
        // Up to MAX_POLICY_RETRY + 1 = 4 fetches, with a RETRY_DELAY sleep before each fetch after
        // the first. That blocks the calling thread for up to 3 x 1000 ms = 3 s when no policy is
        // found.
        do {
            if (counter != 0) {
                Thread.sleep(RETRY_DELAY)
            }
            counter++
            policy = featureConfigurationCoordinator.getFeature(FEATURE_FLAG_POLICY_KEY, NewRelicFeatureFlagPolicy::class.java)
        } while (policy == null && counter <= MAX_POLICY_RETRY)


        // A policy stored here is only applied by a later setupFeatureFlag call, which is refused
        // once the SDK has started. The running session keeps the flags it started with.
        policy?.run {
            val policyString = gson.toJson(this)
            compareAndSetString(dataStoreManager, NR_FEATURE_FLAG_STORE, policyString)
        }
    }

    companion object {
        private const val FEATURE_FLAG_EXCEPTION_MESSAGE = "NewRelic feature flags should be configured before starting them within an application's lifecycle."

        // region Feature Flags Keys
        const val FEATURE_FLAG_POLICY_KEY = "NRMAFeatureFlags"
        const val NR_FEATURE_FLAG_STORE = "NrFeatureFlagStore"
        private const val RETRY_DELAY = 1000L
        private const val MAX_POLICY_RETRY = 3
        const val NR_METRIC_ERROR = "NR Metric Error"
        // endregion

        // region Attribute Keys
        const val EVENT_DATETIME = "dk_etsdk_eventDateTime"
        private const val USER_KEY = "dk_etsdk_userKey"
        private const val USER_ID = "userId"
        private const val APP_ID = "dk_etsdk_appId"
        private const val IS_DEBUG = "IsDebug"
        private const val SITE_EXPERIENCE = "SiteExperience"
        private const val APP_VERSION = "AppVersion"
        private const val APP_VERSION_NUMBER = "AppVersionNumber"
        private const val BUILD_NUMBER = "BuildNumber"
        private const val ENVIRONMENT = "dk_etsdk_environment"
        private const val IS_LOGGED_IN = "IsLoggedIn"
        private const val VISITOR_ID = "dk_etsdk_visitorId"
        private const val DK_ETSDK_GEOLOCATION = "dk_etsdk_geolocation"
        private const val IS_DK_EMPLOYEE = "isDkEmployee"
        // endregion
        const val TRACKER = "NewRelic"
        const val TAG = "NewRelicTrackingManager"
    }
}
