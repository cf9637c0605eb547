/*
 * Keeps account-platform settings in one process-wide singleton: top-level domain, endpoint,
 * operator and a cached jurisdictional compliance value. It also provides thin wrappers that read
 * and write stored flags through one shared SharedPreferencesUtils instance. Compliance is fetched
 * asynchronously from the product config and delivered through a callback. Preference reads take a
 * Context on each call and return defaults when a key is absent. Within this object,
 * authenticationManager is assigned only in getJurisdictionalCompliance, and as a lateinit
 * property it throws if read before any assignment.
 */
package com.jalvolia.accountplatform

import android.content.Context
import com.jalvolia.accountplatform.analytics.APTrackingActions
import com.jalvolia.accountplatform.analytics.AccountPlatformTracker
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.accountplatform.util.SharedPreferencesUtils
import java.net.URL

object APEnvironmentConfiguration {

    private val sharedPreferencesUtils: SharedPreferencesUtils = SharedPreferencesUtils()
    internal lateinit var authenticationManager: AuthenticationManager

    /**
     * Stays US until setTopLevelDomain replaces it, because the setter is private.
     */
    var dkTopLevelDomain: DKTopLevelDomain = DKTopLevelDomain.US
        private set

    /**
     * Null until setODIEndpoint is called, and nothing here can set it back to null.
     */
    var odiEndpoint: URL? = null
        private set

    fun setODIEndpoint(url: URL) {
        odiEndpoint = url
    }

    var operatorId: DKOperator = DKOperator.Jalvolia

    fun setTopLevelDomain(topLevelDomain: DKTopLevelDomain) {
        APEnvironmentConfiguration.dkTopLevelDomain = topLevelDomain
    }

    /**
     * Written here only on a successful product-config fetch, so it stays null after a failure
     * even though the callback still receives ENABLED.
     */
    var jurisdictionalCompliance: JurisdictionalCompliance? = null

    fun getJurisdictionalCompliance(onResult: (jc: JurisdictionalCompliance) -> Unit)  {
        // Each call creates a new manager and replaces any earlier instance.
        authenticationManager = AuthenticationManager()

        // ENABLED is the default, so the error path reports ENABLED and a failed fetch never turns
        // compliance off.
        var jurisdictionalCompliance = JurisdictionalCompliance.ENABLED

        authenticationManager.getProductConfig(
            onError = { error ->
                AccountPlatformTracker.trackError(APTrackingActions.GET_JURISDICTIONAL_COMPLIANCE, error)
                onResult(jurisdictionalCompliance)
            },
            onSuccess = { productConfig ->
                if (productConfig.nativeEasyLoginDisabled) {
                    // For example, nativeEasyLoginDisabled = true yields DISABLED, while false
                    // leaves ENABLED.
                    jurisdictionalCompliance = JurisdictionalCompliance.DISABLED
                }
                this.jurisdictionalCompliance = jurisdictionalCompliance
                onResult(jurisdictionalCompliance)
            }
        )
    }

    fun writeBiometricsUserEnablement(context: Context, enabledState: BiometricsEnablementState) {
        sharedPreferencesUtils.writeEnableBiometricsToSharedPreferences(context, enabledState)
    }

    fun getBiometricComplianceEnablement(context: Context): BiometricsEnablementState {
        val state =
            sharedPreferencesUtils.readStringFromSharedPreferences(context, "biometricsComplianceEnablement")
        // A missing key means no value was ever stored, which maps to INITIALUSE.
        return if (state == null) {
            BiometricsEnablementState.INITIALUSE
        } else {
            // first throws NoSuchElementException if the stored string matches no enum key.
            BiometricsEnablementState.values().first { it.key == state }
        }
    }

    fun setBiometricComplianceEnablement(context: Context, state: BiometricsEnablementState) {
        sharedPreferencesUtils.writeStringToSharedPreferences(context, "biometricsComplianceEnablement", state.key)
    }

    fun readBiometricsUserEnablement(context: Context): BiometricsEnablementState {
        return sharedPreferencesUtils.readEnableBiometricsFromSharedPreferences(context)
    }

    fun nativeEasyLoginEnablement(context: Context): BiometricsEnablementState {
        return sharedPreferencesUtils.readNativeEasyLoginFromSharedPreferences(context)
    }

    fun getHasPreviouslyAuthenticated(context: Context): Boolean {
        return sharedPreferencesUtils.readBoolFromSharedPreferences(context, "HasPreviouslyAuthenticated", false)
    }

    fun readDefaultToLoginEnabled(context: Context): DefaultToLoginEnabled {
        // The stored preference is used only after a previous authentication; otherwise DISABLED
        // is returned whatever is stored.
        if (getHasPreviouslyAuthenticated(context)) {
            return sharedPreferencesUtils.readDefaultToLoginEnabledFromSharedPreferences(context)
        }

        return DefaultToLoginEnabled.DISABLED
    }

    fun writeDefaultToLoginEnabled(context: Context, state: DefaultToLoginEnabled) {
        sharedPreferencesUtils.writeDefaultToLoginEnabledFromSharedPreferences(context, state)
    }

    fun getLastLoginDateTime(context: Context): Long {
        // Returns 0L when no login time has been stored.
        return sharedPreferencesUtils.readLongFromSharedPreferences(context, "LastLoginDateTime", 0L);
    }

    fun getFullLastLoginDateTime(context: Context): Long {
        return sharedPreferencesUtils.readLongFromSharedPreferences(context, "LastFullLoginDateTime ", 0L)
    }

    fun recordSoftLogoutReason(context: Context, softLogoutReason: SoftLogoutReason) {
        // Stores the reason's title, which getLastSoftLogoutReason maps back through
        // SoftLogoutReason.from.
        sharedPreferencesUtils.writeStringToSharedPreferences(context, "softLogoutReason", softLogoutReason.title)
    }

    fun getLastSoftLogoutReason(context: Context): SoftLogoutReason? {
        val softLogoutReason = sharedPreferencesUtils.readStringFromSharedPreferences(context, "softLogoutReason")
        // Returns null when no reason is stored, and otherwise whatever SoftLogoutReason.from
        // gives for the stored title.
        return softLogoutReason?.let { SoftLogoutReason.from(it) }
    }

    fun clearEmail(context: Context) {
        // Removes the value that getEmail reads, so getEmail then returns null.
        sharedPreferencesUtils.removeObject(context, "emailKey")
    }

    fun getEmail(context: Context) : String? {
        return sharedPreferencesUtils.readStringFromSharedPreferences(context, "emailKey")
    }
}
