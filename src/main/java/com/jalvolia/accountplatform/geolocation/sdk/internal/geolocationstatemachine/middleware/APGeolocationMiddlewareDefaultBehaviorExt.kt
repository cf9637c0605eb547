/*
 * Turns geolocation server responses into follow-up store actions for the default middleware
 * behavior. A license response becomes an UpdateGeolocationSettings action. A verify response
 * either starts a site-experience switch, goes to the shared error handler, or becomes a
 * SuccessfulGeolocation action when a cached GCH value exists for the configured key. The
 * extension functions read logger and dataStoreRepository from their
 * APGeolocationMiddlewareDefaultBehavior receiver.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationSettings
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.attachReason
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoDiagnosticLogProperty
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ErrorStatus
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicense
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicenseResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.NetworkErrorResponse
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.RecheckConfig
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.TroubleshooterMessage
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.VerifyGeolocationResponseV2
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.redux.Store

/**
 * Copies key and expiry into a fresh license and fills missing fields with defaults: cookie name
 * "gch", a 30 second timeout and 0 retries. Allowed methods starting with "ios" in any case are
 * dropped, so ["iOS_sdk", "android"] becomes ["android"]. The action keeps the FetchLicense reason
 * and takes siteExperience from the caller, not from the response.
 */
internal fun handleLicenseResponse(
    store: Store<APGeoState>,
    action: APGeoAction.FetchLicense,
    licenseResponseV2: GeoComplianceLicenseResponseV2,
    siteExperience: String
) {
    store.dispatch(
        APGeoAction.UpdateGeolocationSettings(
            reason = action.reason,
            settings = GeolocationSettings(
                license = GeoComplianceLicense(
                    key = licenseResponseV2.key,
                    expires = licenseResponseV2.expires
                ),
                allowedMethods = licenseResponseV2.allowedMethods.filterNot { allowedMethod ->
                    allowedMethod.lowercase().startsWith("ios")
                },
                keyName = licenseResponseV2.cookieName ?: "gch",
                timeout = licenseResponseV2.externalRequestTimeoutSeconds ?: 30,
                maxRetries = licenseResponseV2.externalRequestTimeoutRetries ?: 0,
                siteExperience = siteExperience
            )
        )
    )
}

/**
 * Dispatches exactly one Error action per call, and first records a GeoVerifyRequested log event
 * when the store is Verifying.
 */
internal fun APGeolocationMiddlewareDefaultBehavior.handleNetworkErrorResponse(
    store: Store<APGeoState>,
    reason: String,
    networkErrorResponse: NetworkErrorResponse
) {
    if (store.state.status == GeolocationStatus.Verifying) {
        // A null troubleshooter list is logged as a count of -1, which keeps it distinct from an
        // empty list (logged as 0); a missing site experience or strategy is logged as an empty
        // string.
        logger.trackAsyncEvent(
            GeoLogEvent.GeoVerifyRequested,
            GeoDiagnosticLogProperty.GeoVerifyRequested(
                false,
                siteExperienceToUse = networkErrorResponse.siteExperienceToUse ?: "",
                wasTimeout = false, troubleshooterMessageCount = networkErrorResponse.troubleshooterMessages?.size ?: -1,
                strategy = store.state.currentStrategy?.strategyName ?: ""
            ).props
        )
    }

    // The lambda ends in true, so errorForScrim is false only when errorStatus is null.
    val errorForScrim = networkErrorResponse.errorStatus?.let { errorStatus ->
        val reasonError = errorStatus.developerMessage ?: "An Unknown Error Occurred"
        // With a code, the error becomes a TrumpError carrying the developer message (defaulted
        // when absent), the troubleshooter messages and the site experience. Without a code it
        // becomes an Unknown error, and those details are dropped.
        val error = errorStatus.code?.let { code ->
            GeolocationError.TrumpError(
                message = reasonError,
                troubleshooterMessages = networkErrorResponse.troubleshooterMessages ?: listOf(),
                siteExperienceToUse = networkErrorResponse.siteExperienceToUse,
                errCode = code
            )
        } ?: run {
            GeolocationError.Unknown(message = "Error response received without error code")
        }

        val errorState = GeolocationStatus.Error(
            error = error,
            userMessage = null,
            reason = reason
        )

        store.dispatch(APGeoAction.Error(errorState))
        true
    } ?: false

    // Reached only when errorStatus was null, so this dispatch never doubles the one above.
    if (!errorForScrim) {
        val errorState = GeolocationError.Unknown(message = "Error response received without error status").attachReason(reason)
        store.dispatch(APGeoAction.Error(errorState))
    }
}

/**
 * Picks one outcome per verify response, checked in this order: a switch request, then a reported
 * errorStatus, then a cached GCH lookup, with an error as the fallback.
 */
internal fun APGeolocationMiddlewareDefaultBehavior.handleVerifiedGeolocationResponse(
    store: Store<APGeoState>,
    action: APGeoAction.VerifyGeolocationResult,
    verifiedResponse: VerifyGeolocationResponseV2
) {
    if (verifiedResponse.shouldSwitchSiteExperience) {
        switchSiteExperience(store, action, verifiedResponse)
    } else {
        // Forwards the error along with the verify response's troubleshooter messages; a null
        // siteExperienceToUse is passed on as an empty string.
        val errorRec = verifiedResponse.errorStatus?.let { status ->
            handleNetworkErrorResponse(
                store = store,
                reason = action.reason,
                networkErrorResponse = NetworkErrorResponse(
                    errorStatus = status,
                    troubleshooterMessages = verifiedResponse.troubleshooterMessages,
                    siteExperienceToUse = verifiedResponse.siteExperienceToUse ?: ""
                )
            )
            true
        } ?: false

        if (!errorRec) {
            // Success needs settings, a keyName in them and a GCH cached under that key. The
            // return leaves the whole function, so the fallback error below runs only when one of
            // these three is missing. Missing recheck fields default to no immediate retry,
            // geolocateInSeconds -1 and no second geolocation, and the license expiry falls back
            // to the response's expiration. A missing request identifier becomes "UNKNOWN".
            store.state.settings?.keyName?.let { keyToRetrieve ->
                dataStoreRepository.getCachedGCH(cookieName = keyToRetrieve)?.let { gch ->
                    return store.dispatch(
                        APGeoAction.SuccessfulGeolocation(
                            reason = action.reason,
                            requestIdentifier = verifiedResponse.requestIdentifier ?: "UNKNOWN",
                            siteExperience = store.state.settings?.siteExperience,
                            location = verifiedResponse.location,
                            gch = gch,
                            helpMessages = verifiedResponse.troubleshooterMessages.map {
                                // A null message gets a generic text, while helpLink is passed
                                // through unchanged.
                                TroubleshooterMessage(
                                    message = it.message ?: "An unknown error occurred, please try again later",
                                    helpLink = it.helpLink
                                )
                            },
                            recheckConfig = RecheckConfig(
                                retryImmediately = verifiedResponse.recheckConfig?.retryImmediately ?: false,
                                geolocateInSeconds = verifiedResponse.recheckConfig?.geolocateInSeconds ?: -1,
                                bufferTimeSeconds = verifiedResponse.recheckConfig?.bufferTimeSeconds,
                                externalRequestTimeoutSeconds = verifiedResponse.recheckConfig?.externalRequestTimeoutSeconds,
                                externalRequestTimeoutRetries = verifiedResponse.recheckConfig?.externalRequestTimeoutRetries,
                                shouldGeolocateAgain = verifiedResponse.recheckConfig?.shouldGeolocateAgain ?: false,
                                licenseToUse = GeoComplianceLicense(
                                    key = verifiedResponse.recheckConfig?.licenseToUse?.key,
                                    expires = (verifiedResponse.recheckConfig?.licenseToUse?.expires ?: verifiedResponse.expiration)
                                )
                            )
                        )
                    )
                }
            }
            // No cached GCH token was found for the configured key
            handleNetworkErrorResponse(
                store = store,
                reason = action.reason,
                networkErrorResponse = NetworkErrorResponse(
                    errorStatus = ErrorStatus(
                        developerMessage = "No GCH token found in CookieJar"
                    ),
                    troubleshooterMessages = emptyList(),
                    siteExperienceToUse = verifiedResponse.siteExperienceToUse ?: ""
                )
            )
        }
    }
}

/**
 * Logs the switch, then takes one of three paths. It fails with InvalidLicense when no target site
 * experience is given, adopts the license from recheckConfig when there is one, and otherwise
 * requests a new license.
 */
private fun APGeolocationMiddlewareDefaultBehavior.switchSiteExperience(
    store: Store<APGeoState>,
    result: APGeoAction.VerifyGeolocationResult,
    v: VerifyGeolocationResponseV2
) {
    // Absent values are logged as the string "null", so every key is always present.
    logger.log(
        GeoLogEvent.SiteExperienceSwitch,
        properties = mapOf(
            "originalSiteExp" to (store.state.settings?.siteExperience ?: "null"),
            "switchedSiteExp" to (v.siteExperienceToUse ?: "null"),
            "licenseKey" to (v.recheckConfig?.licenseToUse?.key ?: "null")
        )
    )
    if (v.siteExperienceToUse == null) {
        // Returns right after, so a response with no target site experience gets neither new
        // settings nor a license fetch.
        store.dispatch(APGeoAction.Error(GeolocationError.InvalidLicense.attachReason(result.reason)))
        return
    }
    // Only the license and site experience change. Key name, timeout and retries carry over from
    // the current settings, falling back to the same "gch", 30 and 0 used in
    // handleLicenseResponse; allowed methods fall back to an empty list.
    v.recheckConfig?.licenseToUse?.let { license ->
        val settings = GeolocationSettings(
            license = license,
            allowedMethods = store.state.settings?.allowedMethods ?: listOf(),
            maxRetries = store.state.settings?.maxRetries ?: 0,
            siteExperience = v.siteExperienceToUse,
            keyName = store.state.settings?.keyName ?: "gch",
            timeout = store.state.settings?.timeout ?: 30
        )
        store.dispatch(
            APGeoAction.UpdateGeolocationSettings(
                reason = result.reason,
                settings = settings
            )
        )
    } ?: run {
        // With no license in recheckConfig, a new license is requested for the target site
        // experience, keeping the verify action's reason.
        store.dispatch(
            APGeoAction.FetchLicense(
                reason = result.reason,
                siteExperienceToUse = v.siteExperienceToUse
            )
        )
    }
}
