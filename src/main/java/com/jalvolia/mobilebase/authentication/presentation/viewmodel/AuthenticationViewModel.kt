/*
 * Exposes the authentication manager to screens by delegating its whole interface to the injected
 * manager, while adding the local-storage and cookie checks the UI needs. Logging out, whether
 * fully or softly, first runs the manager's logout and then launches a geo manager logout in the
 * view model's coroutine scope, so that second step is cancelled if the view model is cleared
 * before it runs. The account domain is rebuilt from product info and the current environment on
 * every read, and the cookie lookups use it.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvolia.accountplatform.BiometricsEnablementState
import com.jalvolia.accountplatform.logout.domain.model.SoftLogoutReason
import com.jalvolia.app.ProductInfo
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.geo.manager.GeoAppManager

import kotlinx.coroutines.launch

/**
 * Responsible to holding and relaying auth flow related state/data
 */
class AuthenticationViewModel(
    private val authManager: AuthenticationManager,
    private val authenticationUtils: AuthenticationUtils,
    private val dataStoreManager: DataStoreManager,
    private val dkMobileBaseCookieJar: DkMobileBaseCookieJar,
    private val productInfo: ProductInfo,
    private val appConfigManager: AppConfigManager
) : ViewModel(), AuthenticationManager by authManager {

    // Flows are taken once from the auth manager when the view model is created
    override val stateFlow = authManager.stateFlow

    override val events = authManager.events

    override val authFlow = authManager.authFlow

    override val apResultFlow = authManager.apResultFlow

    /**
     * Reading the flag also sets it: the first call finds no stored value, treats it as false,
     * stores true and returns false, so every later call returns true.
     */
    fun isPushNotificationPrimerAlreadyShown(): Boolean {
        val isPushNotificationPrimerAlreadyShown =
            dataStoreManager.getBoolean(
                "PushNotificationPrimerAlreadyShown",
            ) ?: false
        if (!isPushNotificationPrimerAlreadyShown) {
            dataStoreManager.putBoolean(
                "PushNotificationPrimerAlreadyShown",
                true,
            )
        }
        return isPushNotificationPrimerAlreadyShown
    }

    /**
     * Any stored state other than DISABLED counts as enabled.
     */
    val bioMetricsUserEnablement: Boolean
        get() = authenticationUtils.getBioMetricsUserEnablement() != BiometricsEnablementState.DISABLED

    fun toggleBioMetricsEnablement() {
        // Flips the derived boolean, so a non-DISABLED state becomes false and DISABLED becomes
        // true.
        val current = bioMetricsUserEnablement
        authenticationUtils.setBioMetricsUserEnablement(!current)
    }

    fun isJweAvailable(): Boolean {
        // A missing jwe cookie and a blank one for the account domain both report false.
        val cookie = dkMobileBaseCookieJar.getCookie(domainUrl, "jwe") ?: return false
        return cookie.isNotBlank()
    }

    /**
     * The geo logout is launched only after the manager's logout call returns, and this method
     * does not wait for it.
     */
    override fun logOut() {
        authManager.logOut()

        // Also log out of the geo manager
        viewModelScope.launch {
            GeoAppManager.logOut()
        }
    }

    override fun softLogout(reason: SoftLogoutReason) {
        authManager.softLogout(reason)

        // Also log out of the geo manager
        viewModelScope.launch {
            GeoAppManager.logOut()
        }
    }

    override fun startSignupFlow(signupLauncher: (Intent) -> Unit, authExtras: AuthExtras) {
        authManager.startSignupFlow(signupLauncher, authExtras)
    }

    /** Builds and returns [domainUrl] */
    private val domainUrl: String
        get() = productInfo.getDomain(
            ACCOUNT_SUB_DOMAIN,
            appConfigManager.getCurrentEnvironment()
        )

    companion object {
        /** Sub-domain to be used to build [domainUrl] */
        private const val ACCOUNT_SUB_DOMAIN = "myaccount"
    }

}
