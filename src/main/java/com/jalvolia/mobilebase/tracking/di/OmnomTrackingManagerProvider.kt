/*
 * Builds the app's OmnomTrackingManager from one snapshot of device, install, app-config and login
 * state, then keeps its OmnomConfigValues current as that state changes. Property initializers run
 * top to bottom. The ids, locale and config snapshot feed the metadata map. That config object is
 * handed to the manager. Only then does init register listeners, and these change the same config
 * object the manager already holds.
 */
package com.jalvolia.mobilebase.tracking.di

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import com.jalvolia.app.Environment
import com.jalvolia.app.ProductInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider
import com.jalvolia.mobilebase.tracking.util.getAdId
import com.jalvolia.mobilebase.tracking.util.setInstallationId
import com.jalvolia.tracking.api.service.OmnomService
import com.jalvolia.tracking.manager.omnom.BackgroundState
import com.jalvolia.tracking.manager.omnom.OmnomTrackingManager
import com.jalvolia.tracking.manager.omnom.event.OmnomConfigValues
import com.jalvolia.tracking.util.PolicyValidator
import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class OmnomTrackingManagerProvider(
    context: Context,
    preferences: SharedPreferences,
    appConfigManager: AppConfigManager,
    productInfo: ProductInfo,
    authenticationManager: AuthenticationManager,
    policyValidator: PolicyValidator,
    omnomService: OmnomService,
    backgroundedProvider: BackgroundedProvider,
) {

    /**
     * Read once per instance from the platform's secure settings. It is used both as the config
     * deviceId and as the deviceId metadata entry.
     */
    @SuppressLint("HardwareIds")
    private val _deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    // A freshly generated id is stored only when none was saved before.
    private val installationIdKey = "InstallationId"
    /**
     * A new UUID is made on every construction and serves as the getString fallback. If the
     * returned value equals it, nothing was stored yet. apply() writes in the background, and the
     * resolved id is then passed to setInstallationId.
     */
    private val defaultInstallationIdValue = UUID.randomUUID().toString()
    private val _installationID = preferences.getString(installationIdKey, defaultInstallationIdValue)
        .also {
            if (it == defaultInstallationIdValue) {
                preferences.edit()
                    .apply { putString(installationIdKey, it); apply() }
            }
        }!!.also { setInstallationId(it) }

    @SuppressLint("ConstantLocale")
    private val locale = Locale.getDefault().toString()

    /**
     * A one-time snapshot of the config state. Environment, site experience, app info and the
     * debug flag below are fixed at construction. Only the listeners in init update environment
     * and site experience afterwards.
     */
    private val state = appConfigManager.stateFlow.value

    private val _currentEnvironment: Environment = state.environment
    private val currentSiteExperience: SiteExperience = state.siteExperience
    private val isSiteExperienceOverridden: Boolean = state.siteExperienceOverride

    /**
     * osName is the name of the first static field of Build.VERSION_CODES whose int value equals
     * SDK_INT. If no field matches, it falls back to the number itself, such as "35".
     * AppVersionNumber and BuildNumber both carry versionCode. AdvertisingId is read once here,
     * while isDkEmployee is refreshed on identity changes.
     */
    private val omnomConfigValues = OmnomConfigValues(
        isProduction = _currentEnvironment == Environment.PROD,
        appId = productInfo.appId,
        deviceId = _deviceId,
        metadata = mapOf(
            "uuid" to _installationID,
            "deviceId" to _deviceId,
            "deviceType" to "Android",
            "osName" to (Build.VERSION_CODES::class.java.fields.firstOrNull { Modifier.isStatic(it.modifiers) && it.getInt(null) == Build.VERSION.SDK_INT }?.name ?: Build.VERSION.SDK_INT.toString()),
            "OSVersion" to Build.VERSION.RELEASE,
            "timeZone" to TimeZone.getDefault().id,
            "deviceManufacturer" to Build.MANUFACTURER,
            "DeviceModel" to Build.MODEL,
            "locale" to locale,
            "AppVersion" to state.appInfo.versionName,
            "AppVersionNumber" to state.appInfo.versionCode,
            "BuildNumber" to state.appInfo.versionCode,
            "ScreenWidth" to context.resources.displayMetrics.widthPixels,
            "ScreenHeight" to context.resources.displayMetrics.heightPixels,
            "ScreenDensity" to context.resources.displayMetrics.densityDpi,
            "SiteExperience" to currentSiteExperience.name,
            "isSiteExperienceOverriden" to isSiteExperienceOverridden,
            "AdvertisingId" to getAdId(context),
            "IsDebug" to state.isDebug,
            "xit" to 1,
            "isDkEmployee" to authenticationManager.stateFlow.value.isDeveloperAccount,
        ),
        policyValidator = policyValidator,
    )

    /**
     * serializeSpecialFloatingPointValues lets Gson write NaN and infinite values instead of
     * throwing. The dateFormats entry pairs the event date-time field name with UTC.
     */
    val omnomTrackingManager = OmnomTrackingManager(
        config = omnomConfigValues,
        eventsService = omnomService,
        gson = GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .create(),
        backgroundState = object : BackgroundState {
            // This is a getter rather than a stored copy, so each read returns the flow the
            // provider exposes at that moment.
            override val isBackgrounded: StateFlow<Boolean>
                get() = backgroundedProvider.isBackgrounded
        },
        dateFormats = mapOf(
            Pair("dk_etsdk_eventDateTime", TimeZone.getTimeZone("UTC")),
        ),
    ).also { manager ->
        authenticationManager.stateFlow.value.userIdentity?.let {
            // Covers a user already signed in at construction. Later sign-ins and sign-outs go
            // through the init listener, which updates the config object rather than the manager.
            manager.setUserKey(it.userKey)
        }
    }

    init {
        // Only the production flag follows environment changes. Other values built from the
        // initial snapshot stay as they were.
        appConfigManager.executeOnEnvironmentChanges { environment ->
            omnomConfigValues.setEnvironment(environment == Environment.PROD)
        }
        // The override flag is read from the current config state, not from the callback argument,
        // and both keys are written together.
        appConfigManager.executeOnSiteExperienceChanges { siteExperience ->
            omnomConfigValues.addMetadata(
                mapOf(
                    "SiteExperience" to siteExperience.name,
                    "isSiteExperienceOverriden" to appConfigManager.stateFlow.value.siteExperienceOverride,
                ),
            )
        }
        // A non-null identity sets the user key and IsLoggedIn true. Null removes the key and sets
        // IsLoggedIn false. In both cases isDkEmployee is then re-read from the current
        // authentication state.
        authenticationManager.executeOnUserIdentityChanges { userIdentity ->
            userIdentity?.let {
                omnomConfigValues.setUserKey(userKey = it.userKey)
                omnomConfigValues.addMetadata(mapOf("IsLoggedIn" to true))
            } ?: omnomConfigValues.removeUserKey().apply {
                omnomConfigValues.addMetadata(mapOf("IsLoggedIn" to false))
            }

            omnomConfigValues.addMetadata(
                mapOf(
                    "isDkEmployee" to authenticationManager.stateFlow.value.isDeveloperAccount,
                ),
            )
        }
    }
}
