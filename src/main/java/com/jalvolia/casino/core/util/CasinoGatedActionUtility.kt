/*
 * Decides whether a casino game, a demo or a poker game may launch by running a chain of checks on
 * GamingGatedActionUtility and returning the first failing GatedActionResult, or Success when all
 * pass. playCasino runs the longest chain: playspan presence, client key, hard geolocation, an
 * optional wait for a new playspan when the site experience differs from the one read at the
 * start, then playstore, permission and playspan restriction, and finally a reread of the key and
 * a second permission check. Each launch method opens an Android async trace section and closes it
 * in finally, so every early return still ends it.
 */
package com.jalvolia.casino.core.util

import android.os.Trace
import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.domain.exceptions.NoPlayspanUserLoggedOutException
import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan
import com.jalvolia.gaming.common.model.GatedActionResult
import com.jalvolia.gaming.common.model.HardGeolocationException
import com.jalvolia.gaming.common.utils.GamingGatedActionUtility
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import javax.inject.Provider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first

/**
 * Stateless apart from the lazily obtained PlayspanManager, so one instance can serve repeated
 * launch attempts.
 */
class CasinoGatedActionUtility(
    private val gamingGatedActionUtility: GamingGatedActionUtility,
    private val appConfigManager: AppConfigManager,
    private val geoAppManager: GeoAppManager,
    playspanManagerProvider: Provider<PlayspanManager>
) {
    /**
     * The provider's get() runs only on first access, so no PlayspanManager is obtained until
     * playCasino reads a key or waits on its events.
     */
    private val playspanManager by lazy { playspanManagerProvider.get() }

    /**
     * Yields null when there is no active playspan, and throws when the user is logged out; both
     * callers map the throw to UserNotAuthenticated and the null to PlayspanMissing.
     */
    @Throws(NoPlayspanUserLoggedOutException::class)
    private suspend fun getPlayspanClientKey(): String? = playspanManager.getActivePlayspan()?.clientKey

    suspend fun playCasino(): GatedActionResult {
        val section = "CasinoGatedActionUtility.playCasino"
        val threadId = Thread.currentThread().id
        // Trace cookie: the thread id, or 1 if it does not fit in an Int.
        val cookie = if (threadId.toInt().toLong() == threadId) threadId.toInt() else 1
        // Begin and end must get the same name and cookie; both are computed once before the try,
        // so they still match if the coroutine resumes on another thread.
        Trace.beginAsyncSection(section, cookie)
        try {
            // Require playspan exists.
            if (!gamingGatedActionUtility.requirePlayspan()) {
                return GatedActionResult.PlayspanMissing()
            }

            // Read before the geolocation check so it can be compared afterwards with the site
            // experience the geo manager last found valid.
            val originalSiteExperience = appConfigManager.siteExperienceFlow.value.name

            // Kept after the null check as the reference key for detecting a newly created
            // playspan during the wait below.
            val originalPlayspanKey = try {
                getPlayspanClientKey()
            } catch (e: NoPlayspanUserLoggedOutException) {
                return GatedActionResult.UserNotAuthenticated()
            }

            // Require playspan.
            originalPlayspanKey
                ?: return GatedActionResult.PlayspanMissing()

            // Enforce geolocation.
            try {
                // A HardGeolocationException stops the launch, and its failure context and
                // restricted reason are copied unchanged into the result.
                gamingGatedActionUtility.requireHardGeolocation(GeoLocationRequestType.Forced("CasinoGameLaunch"))
            } catch (e: HardGeolocationException) {
                return GatedActionResult.GeolocationFailed(
                    geolocationFailureContext = e.geolocationFailureContext,
                    geolocationRestrictedReason = e.geolocationRestrictedReason,
                )
            }

            val seChange = geoAppManager.lastKnownValidSiteExperience()

            // Site experience changed: wait for the new playspan.
            if (originalSiteExperience != seChange) {
                DkLog.i(
                    "#CasinoGatedActions",
                    "waiting for new playspan creation due to new SE: $seChange original SE: $originalSiteExperience"
                )
                // The wait runs on the IO dispatcher and suspends playCasino until it ends; a
                // timeout does not fail the launch, and the checks below run either way.
                withContext(Dispatchers.IO) {
                    try {
                        withTimeout(3.seconds) {
                            // Wait for a new playspan to be created, with timeout of 3s.
                            playspanManager.playspanManagerEventSharedFlow.first {
                                val newPlayspan: ActivePlayspan? = it.playspan
                                newPlayspan?.clientKey != originalPlayspanKey
                            }
                        }
                    } catch (e: Exception) {
                        DkLog.i(
                            "#CasinoGatedActions",
                            "waiting for new playspan creation timeout!!!"
                        )
                    }
                }
            }

            // Require playstore is not restricted.
            if (!gamingGatedActionUtility.requirePlaystoreNotRestricted()) {
                return GatedActionResult.PlaystoreRestricted()
            }

            // Require user can play casino.
            val playCasinoPermissionResult = gamingGatedActionUtility.requirePermissions(Permission.PLAY_CASINO)

            // Any non-Success event fails the launch; the five listed subtypes supply their
            // message, and any other subtype gets a null message.
            if (playCasinoPermissionResult !is PermissionEvent.Success) {
                return GatedActionResult.PermissionsRestricted(
                    permissionsFailureContext = playCasinoPermissionResult,
                    permissionsFailureMessage = when (playCasinoPermissionResult) {
                        is PermissionEvent.Failure -> playCasinoPermissionResult.message
                        is PermissionEvent.InternalError -> playCasinoPermissionResult.message
                        is PermissionEvent.NetworkError -> playCasinoPermissionResult.message
                        is PermissionEvent.WebviewFailure -> playCasinoPermissionResult.message
                        is PermissionEvent.UserCancelled -> playCasinoPermissionResult.message
                        else -> null
                    }
                )
            }

            // Require playspan not restricted.
            if (!gamingGatedActionUtility.requirePlayspanNotRestricted()) {
                return GatedActionResult.PlayspanRestricted()
            }

            DkLog.i(
                "#CasinoGatedActions",
                "Gated Actions Complete: ${appConfigManager.siteExperienceFlow.value.name} playspan: $originalPlayspanKey"
            )

            // The key is read again after all gates so that a playspan that vanished or the user
            // logging out during the wait and checks still stops the launch.
            val currentPlayspanKey = try {
                getPlayspanClientKey()
            } catch (e: NoPlayspanUserLoggedOutException) {
                return GatedActionResult.UserNotAuthenticated()
            }

            currentPlayspanKey
                ?: return GatedActionResult.PlayspanMissing()

            // Recheck user can play casino.
            val recheckPermission = gamingGatedActionUtility.requirePermissions(Permission.PLAY_CASINO)

            return if (recheckPermission !is PermissionEvent.Success) {
                GatedActionResult.PermissionsRestricted(
                    permissionsFailureContext = recheckPermission,
                    permissionsFailureMessage = when (recheckPermission) {
                        is PermissionEvent.Failure -> recheckPermission.message
                        is PermissionEvent.InternalError -> recheckPermission.message
                        is PermissionEvent.NetworkError -> recheckPermission.message
                        is PermissionEvent.WebviewFailure -> recheckPermission.message
                        is PermissionEvent.UserCancelled -> recheckPermission.message
                        else -> null
                    }
                )
            } else {
                GatedActionResult.Success
            }
        } finally {
            Trace.endAsyncSection(section, cookie)
        }
    }


    /**
     * Demo launches skip geolocation, the site experience wait and permission checks; only
     * playspan presence and restriction are checked, in that order.
     */
    suspend fun playDemo(): GatedActionResult {
        val section = "CasinoGatedActionUtility.playDemo"
        val threadId = Thread.currentThread().id
        // Trace cookie: the thread id, or 1 if it does not fit in an Int.
        val cookie = if (threadId.toInt().toLong() == threadId) threadId.toInt() else 1
        Trace.beginAsyncSection(section, cookie)
        try {
            // Require playspan exists.
            if (!gamingGatedActionUtility.requirePlayspan()) {
                return GatedActionResult.PlayspanMissing()
            }

            // Require playspan not restricted.
            if (!gamingGatedActionUtility.requirePlayspanNotRestricted()) {
                return GatedActionResult.PlayspanRestricted()
            }

            // allow demo, no permissions
            return GatedActionResult.Success
        } finally {
            Trace.endAsyncSection(section, cookie)
        }
    }

    /**
     * Poker adds hard geolocation under its own request tag but, unlike playCasino, has no key
     * reads, site experience wait, playstore or permission checks.
     */
    suspend fun playPoker(): GatedActionResult {
        val section = "CasinoGatedActionUtility.playPoker"
        val threadId = Thread.currentThread().id
        // Trace cookie: the thread id, or 1 if it does not fit in an Int.
        val cookie = if (threadId.toInt().toLong() == threadId) threadId.toInt() else 1
        Trace.beginAsyncSection(section, cookie)
        try {
            // Require playspan exists.
            if (!gamingGatedActionUtility.requirePlayspan()) {
                return GatedActionResult.PlayspanMissing()
            }

            // Enforce geolocation.
            try {
                gamingGatedActionUtility.requireHardGeolocation(GeoLocationRequestType.Forced("PokerGameLaunch"))
            } catch (e: HardGeolocationException) {
                return GatedActionResult.GeolocationFailed(
                    geolocationFailureContext = e.geolocationFailureContext,
                    geolocationRestrictedReason = e.geolocationRestrictedReason,
                )
            }

            // Require playspan not restricted.
            if (!gamingGatedActionUtility.requirePlayspanNotRestricted()) {
                return GatedActionResult.PlayspanRestricted()
            }

            return GatedActionResult.Success
        } finally {
            Trace.endAsyncSection(section, cookie)
        }
    }

    /**
     * Pass-through to the shared utility; the default action is a no-op lambda.
     */
    suspend fun requirePlayspan(action: suspend () -> Unit = {}): Boolean =
        gamingGatedActionUtility.requirePlayspan(action = action)

    /**
     * Always forwards to the poker variant of corrective actions, whatever permission is passed,
     * and returns its PermissionEvent unchanged.
     */
    suspend fun triggerCorrectiveActions(
        permission: Permission,
        parameters: List<String>,
        callOrigin: String,
        activity: ComponentActivity,
    ): PermissionEvent = gamingGatedActionUtility.triggerCorrectiveActionsForPoker(
        permission,
        parameters,
        callOrigin,
        activity,
    )
}
