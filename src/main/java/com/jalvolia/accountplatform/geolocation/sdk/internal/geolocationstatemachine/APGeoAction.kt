/*
 * Defines the actions sent to a redux-style geolocation state machine, with each data class
 * holding the inputs for one step. The steps cover starting a license fetch, recording a provider
 * result, verifying it, cancelling, updating data or settings, reporting a cached success, app
 * foreground state, errors, and strategy-specific fetches. Each action also flattens itself into a
 * key-value map through toMap, using the companion's keys. Several actions merge in the maps of
 * nested objects.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationStrategy
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.RecheckConfig
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.TroubleshooterMessage
import com.jalvolia.accountplatform.geolocation.sdk.utils.Mappable
import com.jalvolia.redux.Action

import okhttp3.Cookie

/**
 * Being sealed, all implementations live in this module and package, so a when over APGeoAction
 * can be exhaustive.
 */
internal sealed interface APGeoAction : Action, Mappable {
    companion object {
        /**
         * These keys are shared by every toMap below, so renaming one changes the output of each
         * action that uses it.
         */
        internal const val GEOLOCATION_REASON = "Geolocation Reason"
        internal const val GEOLOCATION_SITE_EXPERIENCE = "Geolocation Site Experience"
        internal const val GEOLOCATION_TROUBLESHOOTER_MESSAGE = "Geolocation Troubleshooting Messages"
        internal const val GEOLOCATION_LOCATION = "Geolocation Location"
        /**
         * FetchLicense writes the site experience under this key, while SuccessfulGeolocation uses
         * GEOLOCATION_SITE_EXPERIENCE, so the same value appears under two keys depending on the
         * action.
         */
        internal const val SITE_EXPERIENCE = "SiteExperienceToUse"
        internal const val GEOLOCATION_FORCE_FETCH = "Geolocation Force Fetch"
        internal const val GEOLOCATION_RESET_RETRY_COUNT = "Geolocation Reset Retry Count"
        internal const val GEOLOCATION_IN_FOREGROUND = "Geolocation App In Foreground"

        /**
         * Written by both SuccessfulGeolocation and VerifyGeolocationResult, so their maps can be
         * matched by request identifier.
         */
        internal const val GEOLOCATION_VERIFICATION_ID = "Geolocation Verify Response Request Identifier"
        internal const val GEOLOCATION_VERIFICATION_DEVICE_ID = "Geolocation Verify Response Device Identifier"
    }

    /**
     * Starts the geolocation process
     */
    data class FetchLicense(val reason: String, val siteExperienceToUse: String) : APGeoAction {
        override fun toMap() = mapOf(
            GEOLOCATION_REASON to reason,
            SITE_EXPERIENCE to siteExperienceToUse
        )
    }

    /**
     * Result of getting a geolocation from a provider
     */
    data class SuccessfulGeolocation(
        val reason: String,
        val requestIdentifier: String,
        val siteExperience: String?,
        val location: String?,
        val gch: Cookie,
        val helpMessages: List<TroubleshooterMessage>,
        val recheckConfig: RecheckConfig
    ) : APGeoAction, Mappable {
        /**
         * A null siteExperience or location is left out of the map instead of being written as
         * null. The gch cookie is never put in the map.
         */
        override fun toMap() = buildMap {
            put(GEOLOCATION_REASON, reason)
            put(GEOLOCATION_VERIFICATION_ID, requestIdentifier)
            siteExperience?.let { put(GEOLOCATION_SITE_EXPERIENCE, siteExperience) }
            location?.let { put(GEOLOCATION_LOCATION, it) }
            //Stringify our list
            put(GEOLOCATION_TROUBLESHOOTER_MESSAGE, helpMessages.toString())

            // putAll runs last, so if recheckConfig's map reuses an earlier key, its value
            // replaces the one already written.
            putAll(recheckConfig.toMap())
        }
    }

    /**
     * Verifies the data result
     */
    data class VerifyGeolocationResult(
        val reason: String,
        val requestIdentifier: String,
        val deviceIdentifier: String,
        val geolocationData: GeolocationData
    ) : APGeoAction {
        override fun toMap() = buildMap {
            put(GEOLOCATION_REASON, reason)
            put(GEOLOCATION_VERIFICATION_ID, requestIdentifier)
            put(GEOLOCATION_VERIFICATION_DEVICE_ID, deviceIdentifier)

            putAll(geolocationData.toMap())
        }
    }

    /**
     * Cancels geolocation
     */
    data class Cancel(val reason: String, val isProcessed: Boolean = false) : APGeoAction, Mappable {
        /**
         * Only the reason is mapped, and isProcessed does not appear in the output.
         */
        override fun toMap() =
            mapOf(
                GEOLOCATION_REASON to reason
            )
    }

    /**
     * Updates the geolocation data
     * 
     * @param data Updated info
     */
    data class UpdateGeolocationData(val data: GeolocationData) : APGeoAction {
        /**
         * The result is exactly the map of data, with nothing of this action's own added.
         */
        override fun toMap() = buildMap {
            putAll(data.toMap())
        }
    }

    /**
     * Report geolocation information/status
     * 
     * @param cachedSuccess The cached geolocation details
     */
    data class SuccessfulGeolocationFromCache(val cachedSuccess: GeolocationStatus.Success) : APGeoAction, Mappable {
        override fun toMap() = buildMap {
            putAll(cachedSuccess.toMap())
        }
    }

    /**
     * Update app state (i.e. in the foreground?)
     */
    data class SetAppState(val isAppInForeground: Boolean) : APGeoAction, Mappable {
        override fun toMap() =
                mapOf(GEOLOCATION_IN_FOREGROUND to "$isAppInForeground")
    }

    /**
     * Wraps around error result
     * 
     * @param error The error that occurred
     */
    data class Error(val error: GeolocationStatus.Error) : APGeoAction, Mappable {
        override fun toMap() = buildMap {
            putAll(error.toMap())
        }
    }

    /**
     * Updates our Geolocation settings
     * 
     * @param settings The updated settings
     */
    data class UpdateGeolocationSettings(
        val reason: String,
        val settings: GeolocationSettings
    ) : APGeoAction {
        override fun toMap() = buildMap {
            put(GEOLOCATION_REASON, reason)
            putAll(settings.toMap())
        }
    }

    /**
     * Fetches a location using a specific strategy
     */
    data class FetchLocationForStrategy(
        val reason: String,
        val strategy: APGeolocationStrategy,
        val resetRetryCount: Boolean = false,
        val force: Boolean = false
    ) : APGeoAction {
        override fun toMap() = buildMap {
            put(GEOLOCATION_REASON, reason)
            // Strategy entries are merged after the reason, so a matching key would replace it.
            // The two flags come next, so they win over any strategy key of the same name.
            putAll(strategy.toMap())
            put(GEOLOCATION_RESET_RETRY_COUNT, resetRetryCount.toString())
            // Both booleans are stored as "true" or "false", and their defaults of false are
            // always written.
            put(GEOLOCATION_FORCE_FETCH, force.toString())
        }
    }
}
