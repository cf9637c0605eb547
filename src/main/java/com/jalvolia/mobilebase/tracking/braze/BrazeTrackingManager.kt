/*
 * Sends analytics events to Braze, mirrors each one to the omnom tracker, and keeps the Braze user
 * in step with login state. trackEvent accepts only BrazeEvent instances that the policy validator
 * allows. It forwards each one to omnom with an IsBrazeEvent flag, then logs it to Braze enriched
 * with geo, app config, login and Play Store properties. On construction the class subscribes to
 * user identity changes: a non-null identity sets the Braze user and sends a LoggedIn event, while
 * null clears the user. App config and auth state are read from their state flows' current values,
 * so the shared properties reflect the state at the moment of each call.
 */
package com.jalvolia.mobilebase.tracking.braze

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.jalvolia.app.ProductInfo
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.tracking.util.asVersionNumber
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import com.jalvolia.tracking.braze.event.BrazeEvent
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.tracking.util.PolicyValidator

@Suppress("TooManyFunctions")
class BrazeTrackingManager(
    private val braze: Braze,
    private val context: Context,
    private val appConfigManager: AppConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val geoAppManager: GeoAppManager,
    private val policyValidator: PolicyValidator,
    private val omnomTrackingManager: OmnomTrackingManager,
    private val productInfo: ProductInfo,
) : TrackingManager {
    companion object {
        const val TAG = "BrazeTrackingManager"
        const val BRAZE_LOGGEDIN_EVENT = "LoggedIn"                 // Event logged on login

        private const val USER_GEO_LOCATION = "user_geo_location"
        private const val USER_KEY = "dk_etsdk_userKey"
        private const val VISITOR_ID = "dk_etsdk_visitorId"
        private const val LOGGED_IN_KEY = "IsLoggedIn"
        private const val IS_DK_EMPLOYEE = "IsDkEmployee"
        private const val IS_PLAYSTORE_VERSION = "isPlayStoreVersion"
        private const val SITE_EXPERIENCE_KEY = "SiteExperience"
        private const val APP_ID = "dk_etsdk_appId"
        private const val ENVIRONMENT = "dk_etsdk_environment"
        private const val APP_VERSION = "AppVersion"
        private const val APP_VERSION_NUMBER = "AppVersionNumber"
        private const val BUILD_NUMBER = "BuildNumber"
        private const val IS_DEBUG = "IsDebug"
        private const val IS_GOOGLE_PLAY_VERSION = "isGooglePlayVersion"
        private const val XIT = "xit"

        const val TRACKER = "Braze"
    }

    /**
     * Recomputed on every access. It is true only when the app's manifest metadata holds true
     * under isPlayStoreVersion; missing metadata or a missing key gives false. Android 13 and
     * later need the ApplicationInfoFlags overload, while older versions use the int-flag
     * overload.
     */
    private val isPlayStoreBuild: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val manager = context.packageManager
            manager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())).metaData?.getBoolean(IS_PLAYSTORE_VERSION, false) == true
        } else {
            @Suppress("DEPRECATION")
            val manager = context.packageManager
            manager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getBoolean(IS_PLAYSTORE_VERSION, false) == true
        }

    /**
     * Adds the caller's entries first, in map order, then the properties shared by every Braze
     * event.
     */
    private fun Map<String, Any?>.toBrazeProperties(): BrazeProperties {
        return BrazeProperties().apply {
            for ((key, value) in this@toBrazeProperties.entries) {
                this.addProperty(key, value)
            }

            // With no known location an empty string is sent, so the key is present on every
            // event.
            val userGeoLocation = geoAppManager.getLastKnownLocation() ?: ""
            this.addProperty(USER_GEO_LOCATION, userGeoLocation)

            this.addProperty(APP_ID, productInfo.appId)
            val appConfigState = appConfigManager.stateFlow.value
            this.addProperty(APP_VERSION, appConfigState.versionName)
            this.addProperty(APP_VERSION_NUMBER, appConfigState.versionName.asVersionNumber())
            this.addProperty(BUILD_NUMBER, appConfigState.appInfo.version)
            this.addProperty(IS_DEBUG, appConfigState.isDebug)
            this.addProperty(ENVIRONMENT, appConfigState.environment)
            this.addProperty(SITE_EXPERIENCE_KEY, appConfigState.siteExperience.name)

            // Add logged in status
            val authState = authenticationManager.stateFlow.value
            // Logged in means only that the current auth state holds a user identity.
            val loggedIn = authState.userIdentity != null
            this.addProperty(LOGGED_IN_KEY, loggedIn)
            this.addProperty(IS_GOOGLE_PLAY_VERSION, isPlayStoreBuild)
            // ensure this is added to every event sent.
            this.addProperty(XIT, 1)
        }
    }

    init {
        // Registered at construction, so every instance ties Braze user changes to authentication
        // without further calls.
        authenticationManager.executeOnUserIdentityChanges({ userIdentity ->
            if(userIdentity != null) {
                setUserKey(userIdentity.userKey)
                // The developer flag comes from the auth state value at callback time and is sent
                // as IsDkEmployee.
                trackAuthEvent(userIdentity, authenticationManager.stateFlow.value.isDeveloperAccount)
            } else {
                removeUserKey()
            }
        })
    }

    private fun trackAuthEvent(userIdentity: UserIdentity, isDeveloper: Boolean) {
        // Goes through trackEvent like any other event, so the policy validator can drop it and it
        // is also mirrored to omnom.
        val event = BrazeEvent(
            eventName = BRAZE_LOGGEDIN_EVENT,
            brazeProperties = mapOf(
                USER_KEY to userIdentity.userKey,
                VISITOR_ID to userIdentity.visitorId,
                IS_DK_EMPLOYEE to isDeveloper
            )
        )

        // track
        trackEvent(event)
    }

    /**
     * Removes user association from Braze events
     */
    fun removeUserKey() {
        // Passing null detaches later Braze events from the previous user.
        braze.changeUser(null)
    }

    fun setUserKey(userKey: String) {
        // Link events across sessions with the specified user
        braze.changeUser(userKey)
    }

    override fun trackEvent(event: Event) {
        // Events of any other type are ignored without logging.
        if (event !is BrazeEvent) return
        // Checked before either tracker is called, so a blocked event reaches neither omnom nor
        // Braze.
        if(!policyValidator.canSendEvent(TRACKER, event.eventName)) return

        // Omnom receives only the caller's properties plus IsBrazeEvent, without the shared ones;
        // with map plus, a caller key named IsBrazeEvent replaces the true flag.
        omnomTrackingManager.trackEvent(
            event = OmnomEvent(
                requiredProps = OmnomRequiredProps(DkEventType.TRACK, event.eventName),
                props = mapOf("IsBrazeEvent" to true) + event.brazeProperties
            )
        )

        // Only this path adds the shared properties, through toBrazeProperties.
        braze.logCustomEvent(
            event.eventName,
            event.brazeProperties.toBrazeProperties()
        )
    }
}
