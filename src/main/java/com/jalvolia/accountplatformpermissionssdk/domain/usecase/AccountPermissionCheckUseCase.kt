/*
 * Runs an account permission check and, when the permission is missing, builds and performs
 * corrective actions. The private method first gets the JWE, then checks the permission, and only
 * then builds and runs corrective actions. It reruns itself when a failed attempt on the primary
 * permission changed permissions. invoke logs the call origin, delegates to that method, and
 * tracks one analytics event whose flow location comes from the resulting PermissionEvent. HTTP
 * errors become NetworkError, other exceptions become InternalError, and coroutine cancellation is
 * rethrown.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase

import androidx.activity.ComponentActivity
import kotlin.coroutines.cancellation.CancellationException

import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.core.api.networking.HttpNetworkResultException
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionsInternalException
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager

internal class AccountPermissionCheckUseCase(
    private val permissionConfiguration: PermissionConfiguration,
    private val buildCorrectiveActionRequestUseCase: BuildCorrectiveActionRequestUseCase,
    private val performCorrectiveActionsUseCase: PerformCorrectiveActionsUseCase,
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val getJWEUseCase: GetJWEUseCase,
    private val trackingManager: TrackingManager,
) {

    /**
     * Each recursive pass repeats the whole sequence from fetching the JWE. Recursion goes on for
     * as long as a pass fails on the primary permission with correctiveActionsNeeded set.
     */
    private suspend fun performCorrectiveActions(
        permission: Permission,
        permissionType: PermissionType,
        activity: ComponentActivity,
        params: List<String>,
        isActionCheck: Boolean,
    ): PermissionEvent {
        return try {
            val jwe = getJWEUseCase.invoke()
            // A null JWE ends the check with Failure before any permission check or corrective
            // action runs.
            if (jwe == null) {
                val analyticsEvent =
                    PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("AccountPermissionCheck_MissingJWE")
                trackingManager.trackEvent(analyticsEvent)

                return PermissionEvent.Failure("Missing JWE")
            }
            val permissionHasPermission = checkPermissionUseCase.invoke(permission, permissionType, params)

            // Success(false) means no corrective actions were needed; invoke reports this as
            // NoPermissionsChanged with ExitInfo NoUi.
            if (permissionHasPermission) {
                val analyticsEvent =
                    PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("AccountPermissionCheck_JWEHasPermission")
                trackingManager.trackEvent(analyticsEvent)

                return PermissionEvent.Success(false)
            }

            // isActionCheck and params are passed unchanged into the request, so an action check
            // started by ActionPermissionCheckUseCase keeps that flag here.
            val correctiveActionRequest = buildCorrectiveActionRequestUseCase.invoke(
                activity,
                permission,
                isActionCheck,
                params,
            )

            // Only a failure on the primary permission whose corrective actions changed the JWE's
            // permissions reruns the whole check, including fetching the JWE again. Any other
            // failure returns its event directly.
            performCorrectiveActionsUseCase.invoke(correctiveActionRequest).let { result ->
                if (result.successful || permission != permissionConfiguration.primaryPermission || !result.correctiveActionsNeeded) {
                    //we succeeded, or we failed on a permission other than the primary one, or nothing changed

                    if (result.successful) {
                        // The flag carried here is what invoke uses to choose between the Success
                        // and NoPermissionsChanged flow locations.
                        PermissionEvent.Success(result.correctiveActionsNeeded)
                    } else {
                        // The first non-Success event becomes the result. An unsuccessful result
                        // whose events are all Success is treated as inconsistent and throws
                        // CorrectiveActionsInternalException.
                        result.events.find { it !is PermissionEvent.Success }
                            ?: throw CorrectiveActionsInternalException("Unexpected failure in corrective actions", null)
                    }
                } else {
                    //we failed on the primary permission after its permissions changed, so check it again
                    val analyticsEvent =
                        PermissionsAnalyticsBuilder.buildBasicPermissionsEvent("AccountPermissionCheck_RetryPrimaryPermission")
                    trackingManager.trackEvent(analyticsEvent)

                    // The recursion runs inside the same try, so an exception from a later pass is
                    // still mapped by the catches below.
                    performCorrectiveActions(permission, permissionType, activity, params, isActionCheck)
                }
            }
        } catch (e: HttpNetworkResultException) {
            // HTTP failures are tracked under the GetAccountRestrictions label with the exception
            // message and stack trace before being returned as NetworkError.
            PermissionsAnalyticsBuilder.buildNetworkErrorEvent(
                "GetAccountRestrictions",
                e.message,
                e.stackTraceToString(),
            ).also { event ->
                trackingManager.trackEvent(event)
            }

            PermissionEvent.NetworkError(
                message = e.message ?: "Network Error",
                stackTrace = e.stackTraceToString(),
                exceptionType = "HttpNetworkResultException",
            )
        } catch (e: CancellationException) {
            // This must come before the generic catch; otherwise cancellation would be swallowed
            // and turned into an InternalError event.
            throw e
        } catch (e: Exception) {
            // exceptionType records the runtime class name, for example IllegalStateException,
            // rather than a fixed label.
            PermissionEvent.InternalError(
                message = e.message ?: "Internal Error",
                stackTrace = e.stackTraceToString(),
                exceptionType = e::class.java.simpleName,
            )
        }
    }

    /**
     * Defaults give an ALLOW check with no parameters that is not an action check, which is how
     * direct account checks call it.
     */
    suspend operator fun invoke(
        permission: Permission,
        permissionType: PermissionType = PermissionType.ALLOW,
        activity: ComponentActivity,
        callOrigin: String,
        parameters: List<String> = emptyList(),
        isActionCheck: Boolean = false,
    ): PermissionEvent {
        DkLog.d("Account Check", "Call origin: $callOrigin")
        return performCorrectiveActions(permission, permissionType, activity, parameters, isActionCheck)
            .also { event ->
                PermissionsAnalyticsBuilder.buildPermissionCheckEvent(
                    flowLocation = when (event) {
                        is PermissionEvent.Success -> {
                            // Success with correctiveActionsNeeded true maps to
                            // AccountPermissionCheck_Success. Success with false maps to
                            // NoPermissionsChanged. UserCancelled maps to UserCancelled, and every
                            // other event maps to Failure.
                            if (event.correctiveActionsNeeded) {
                                "AccountPermissionCheck_Success"
                            } else {
                                "AccountPermissionCheck_NoPermissionsChanged"
                            }
                        }

                        is PermissionEvent.UserCancelled -> "AccountPermissionCheck_UserCancelled"
                        else -> "AccountPermissionCheck_Failure"
                    },
                    callOrigin = callOrigin,
                    permission = permission,
                    additionalProps = when (event) {
                        is PermissionEvent.Success -> if (!event.correctiveActionsNeeded) {
                            // Only a success that needed no corrective actions gets the extra
                            // ExitInfo property; all other outcomes send no additional properties.
                            mapOf("ExitInfo" to "NoUi")
                        } else {
                            null
                        }

                        else -> null
                    },
                ).also {
                    trackingManager.trackEvent(it)
                }
            }
    }
}
