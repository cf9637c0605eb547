/*
 * Checks the GCH cookie and the session cookie for the current environment's URL against the
 * current site experience and client key, and emits a generic analytics event for each missing
 * cookie or mismatch. The GCH cookie is decoded with decodePayload into UserLocation. The session
 * cookie is decoded with decodeJWT into UserSession. The GCH check and the session checks run
 * independently, so a single call can track up to three events. Nothing is returned, and when no
 * environment is set nothing is tracked.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanAnalyticsBuilder
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.networking.DefaultPlayspanNetworkEnvironment
import com.jalvolia.accountplatformplayspansdk.util.UserLocation
import com.jalvolia.accountplatformplayspansdk.util.UserSession
import com.jalvolia.accountplatformplayspansdk.util.decodeJWT
import com.jalvolia.accountplatformplayspansdk.util.decodePayload
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.tracking.TrackingManager
import com.google.gson.Gson
import kotlinx.coroutines.flow.StateFlow

class TrackCookieMismatchUseCase(
    private val cookieJar: DkMobileBaseCookieJar,
    private val appInfo: PlayspanAppInfo,
    private val playspanEnvironmentFlow: StateFlow<PlayspanEnvironment?>,
    private val playspanSiteExperienceFlow: StateFlow<String>,
    private val trackingManager: TrackingManager
) {
    companion object {
        private const val GCH = "gch_sb"
        private const val SESSION = "jws_gs"
    }

    /**
     * Null when no environment is set; otherwise builds a network environment for the app's
     * operator, applies it to the environment and calls the second component of the result to get
     * the URL.
     */
    private val environmentUrl: String?
        get() = playspanEnvironmentFlow.value?.let {
            DefaultPlayspanNetworkEnvironment(
                appInfo.operator
            )(it).second()
        }

    /**
     * Read from the flow on each access, so every comparison uses the current value.
     */
    private val siteExperience: String
        get() = playspanSiteExperienceFlow.value

    private fun trackEvent(params: Map<String, Any>? = null) {
        val event = PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(params)
        trackingManager.trackEvent(event)
    }

    operator fun invoke(clientKey: String?) {
        // Without an environment URL there is no cookie to look up, so the call returns without
        // tracking anything.
        val url = environmentUrl ?: return
        val cookieByName = cookieJar.getCookie(url, GCH)
        if (cookieByName.isNullOrEmpty()) {
            trackEvent(
                mapOf(
                    "Action" to "NoGCH",
                    "SiteExperience" to siteExperience
                )
            )
        } else {
            val decodedGCH = decodePayload(cookieByName, Gson(), UserLocation::class.java)
            // A payload that fails to decode yields null, and null never equals the non-null
            // current value, so it is reported as MismatchingSE with "null" in the description.
            if (decodedGCH?.siteExperience != siteExperience) {
                val errorDescription =
                    "SE in GCH (${decodedGCH?.siteExperience}) does not match current SE ($siteExperience)"
                trackEvent(
                    mapOf(
                        "Action" to "MismatchingSE",
                        "SiteExperience" to siteExperience,
                        "errorDescription" to errorDescription
                    )
                )
            }
        }
        // Checked whether or not the GCH check reported anything.
        val sessionCookie = cookieJar.getCookie(url, SESSION)
        if (sessionCookie.isNullOrEmpty()) {
            // Unlike the other events, this one carries no SiteExperience parameter.
            trackEvent(
                mapOf(
                    "Action" to "NoSessionCookie"
                )
            )
        } else {
            val decodedSession = decodeJWT(sessionCookie, Gson(), UserSession::class.java)
            // As with the GCH cookie, a JWT that fails to decode is reported here as a
            // site-experience mismatch.
            if (decodedSession?.siteExperience != siteExperience) {
                val errorDescription =
                    "SE in Session (${decodedSession?.siteExperience}) does not match current SE ($siteExperience)"
                trackEvent(
                    mapOf(
                        "Action" to "MismatchingSessionSE",
                        "SiteExperience" to siteExperience,
                        "errorDescription" to errorDescription
                    )
                )
            }
            // A null clientKey skips this comparison; otherwise a failed decode also counts as a
            // mismatch.
            if (clientKey != null && decodedSession?.clientKey != clientKey) {
                val errorDescription =
                    "Client key in Session (${decodedSession?.clientKey}) does not match current client key ($clientKey)"
                trackEvent(
                    mapOf(
                        "Action" to "MismatchingSessionKey",
                        "ClientKey" to clientKey,
                        "errorDescription" to errorDescription
                    )
                )
            }
        }
    }
}
