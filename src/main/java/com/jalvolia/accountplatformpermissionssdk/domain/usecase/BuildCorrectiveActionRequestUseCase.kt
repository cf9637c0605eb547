/*
 * Turns a permission's server-side restrictions into a CorrectiveActionRequest bound to the
 * calling activity and to the session and geolocation managers. The request wraps the restriction
 * list from the repository. If that lookup throws HttpNetworkResultException, the primary
 * permission at once gets a synthetic network-error request. Any other permission is retried with
 * exponential backoff, and the exception is rethrown once the retries run out. Each retry and each
 * fallback is reported through the tracking manager.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase

import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.core.api.networking.HttpNetworkResultException
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveAction
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionCode
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionRequest
import com.jalvolia.accountplatformpermissionssdk.domain.model.Restriction
import com.jalvolia.accountplatformpermissionssdk.domain.model.RestrictionExplanation
import com.jalvolia.accountplatformpermissionssdk.domain.model.ShortReasonCode
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.delay
import kotlin.math.pow

class BuildCorrectiveActionRequestUseCase(
    private val permissionsCreateGamingSessionManager: PermissionsCreateGamingSessionManager,
    private val permissionsGeolocationManager: PermissionsGeolocationManager,
    private val trackingManager: TrackingManager,
    private val permissionsRepository: PermissionsRepository,
    private val permissionConfiguration: PermissionConfiguration,
) {

    /**
     * networkAttempt counts the retries already made; callers leave it at 0, and only the
     * recursive retry below raises it.
     */
    suspend operator fun invoke(
        activity: ComponentActivity,
        permission: Permission,
        isActionCheck: Boolean,
        parameters: List<String>,
        networkAttempt: Int = 0
    ): CorrectiveActionRequest {

        return try {
            val restrictions = permissionsRepository.getRestrictions(permission, parameters).restrictions

            CorrectiveActionRequest(
                restrictions,
                permission,
                activity,
                permissionsCreateGamingSessionManager,
                permissionsGeolocationManager,
                parameters,
                isActionCheck
            )
        } catch (e: HttpNetworkResultException) {
            // The primary permission never retries: it gets a request whose single restriction
            // carries NETWORK_ERROR, so the caller receives a result instead of the exception.
            if (permission == permissionConfiguration.primaryPermission) {
                trackingManager.trackEvent(
                    PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("AccountPermissionCheck_BuildNetworkErrorCorrectiveActionRequest")
                )
                buildNetworkErrorCorrectiveActionRequest(permission, activity, isActionCheck, parameters)
            } else {
                if (networkAttempt < MAX_NETWORK_ATTEMPTS) {
                    // The backoff doubles per attempt: attempt 0 waits 2^0 * 3000 = 3000 ms and
                    // attempt 1 waits 2^1 * 3000 = 6000 ms, so a lookup that keeps failing is made
                    // three times in all over about 9 seconds before the error is thrown.
                    val delayMs = 2.0.pow(networkAttempt).toLong() * BASE_DELAY_MS
                    delay(delayMs)
                    trackingManager.trackEvent(
                        PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("AccountPermissionCheck_BuildCorrectiveActionRequest_NetworkError_${networkAttempt}_Retry")
                    )
                    // The recursive call runs its own try/catch, so once it reaches
                    // MAX_NETWORK_ATTEMPTS its rethrown exception passes straight out of this call
                    // to the caller.
                    invoke(activity, permission, isActionCheck, parameters, networkAttempt + 1)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Builds the fallback from one GENERIC restriction with empty explanation strings and a single
     * NETWORK_ERROR corrective action, keeping the other arguments as passed in.
     */
    private fun buildNetworkErrorCorrectiveActionRequest(permission: Permission, activity: ComponentActivity, isActionCheck: Boolean, parameters: List<String>): CorrectiveActionRequest {
        return CorrectiveActionRequest(
            listOf(Restriction(
                shortReasonCode = ShortReasonCode.GENERIC,
                explanation = RestrictionExplanation("", ""),
                correctiveActions = setOf(CorrectiveAction(CorrectiveActionCode.NETWORK_ERROR, 0)),
            )),
            permission,
            activity,
            permissionsCreateGamingSessionManager,
            permissionsGeolocationManager,
            parameters,
            isActionCheck
        )
    }

    companion object {
        private const val BASE_DELAY_MS: Long = 3000
        private const val MAX_NETWORK_ATTEMPTS = 2
    }
}
