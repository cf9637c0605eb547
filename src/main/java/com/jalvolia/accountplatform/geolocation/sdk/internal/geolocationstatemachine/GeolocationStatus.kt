package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.TroubleshooterMessage
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.utils.Mappable
import java.util.Date

/**
 * Statuses for geolocation licensing and verification.
 *
 * This interface represents various states of the geolocation process, such as fetching a license,
 * determining if a user needs verification, and completing verification.
 */
sealed interface GeolocationStatus : Mappable {
    companion object {
        /**
         * Every status writes its label under this one key, so a reader can tell the statuses
         * apart from this entry alone.
         */
        const val GEOLOCATION_STATUS = "Geolocation Status"
        const val GEOLOCATION_UNLOCATED = "Unlocated"
        const val GEOLOCATION_REQUESTED = "GeolocationRequested"
        const val GEOLOCATION_VERIFYING = "VerifyingGeolocation"
        const val GEOLOCATION_ACQUIRED = "GeolocationAcquired"
        const val GEOLOCATION_ACQUIRED_VERIFIED = "GeolocationAcquiredAndVerified"
        const val GEOLOCATION_CANCELING = "Canceling"
        const val GEOLOCATION_REQUESTED_LICENSE = "RequestedLicense"
        const val GEOLOCATION_LICENSED = "Licensed"
        const val GEOLOCATION_SITE_EXPERIENCE = "Geolocation Site Experience"
        const val GEOLOCATION_LOCATION = "Geolocation Location"
        const val GEOLOCATION_LOCAL_EXPIRATION= "Geolocation Expiration Local Time"
        const val GEOLOCATION_ERROR = "Error"
        const val GEOLOCATION_ERROR_CODE = "Geolocation Error Code"
        const val GEOLOCATION_DEV_MESSAGE = "Geolocation Developer Message"
        const val GEOLOCATION_USER_MESSAGE = "Geolocation User Message"
        const val GEOLOCATION_ERROR_REASON = "Geolocation ERROR Reason"
        const val GEOLOCATION_REASON = "Reason"
        const val GEOLOCATION_HELP_MESSAGES = "Geolocation Help Messages"
        const val GEOLOCATION_FROM_CACHE = "Geolocation From Cache"
    }

    /**
     * Indicates that the geolocation process has not yet started.
     */
    object Unlocated : GeolocationStatus {
        /**
         * Converts the [Unlocated] status to a [Map] with the status label.
         *
         * @return A Map<String, String> containing the status label for [Unlocated].
         */
        override fun toMap(): Map<String, String> {
            return mapOf(GEOLOCATION_STATUS to GEOLOCATION_UNLOCATED)
        }
    }

    /**
     * Indicates that geolocation license is being fetched.
     */
    object FetchingLicense : GeolocationStatus {
        /**
         * Converts the [FetchingLicense] status to a [Map] with the status label.
         *
         * @return A Map<String, String> containing the status label for [FetchingLicense].
         */
        override fun toMap(): Map<String, String> {
            return mapOf(GEOLOCATION_STATUS to GEOLOCATION_REQUESTED_LICENSE)
        }
    }

    /**
     * Indicates that the geolocation license has been fetched.
     */
    object Licensed : GeolocationStatus {
        /**
         * Converts the [Licensed] status to a [Map] with the status label.
         *
         * @return A Map<String, String> containing the status label for [Licensed].
         */
        override fun toMap(): Map<String, String> {
            return mapOf(GEOLOCATION_STATUS to GEOLOCATION_LICENSED)
        }
    }

    /**
     * Indicates that the geolocation data is being fetched.
     */
    object FetchingLocation : GeolocationStatus {
        /**
         * Converts the [FetchingLocation] status to a [Map] with the status label.
         *
         * @return A Map<String, String> containing the status label for [FetchingLocation].
         */
        override fun toMap(): Map<String, String> {
            // The label does not follow the object name: FetchingLocation reports
            // "GeolocationRequested".
            return mapOf(GEOLOCATION_STATUS to GEOLOCATION_REQUESTED)
        }
    }

    /**
     * Indicates that the user needs verification for geolocation.
     */
    object NeedsVerification : GeolocationStatus {
        /**
         * Converts the [NeedsVerification] status to a [Map] with the status label.
         *
         * @return A Map<String, String> containing the status label for [NeedsVerification].
         */
        override fun toMap(): Map<String, String> {
            // NeedsVerification reports "GeolocationAcquired", so changing either the object or
            // the constant changes what readers of the map see.
            return mapOf(GEOLOCATION_STATUS to GEOLOCATION_ACQUIRED)
        }
    }

    /**
     * Indicates that the user is currently being verified.
     */
    object Verifying : GeolocationStatus {
        /**
         * Converts the [Verifying] status to a [Map] with the status label.
         *
         * @return A Map<String, String> containing the status label for [Verifying].
         */
        override fun toMap(): Map<String, String> {
            return mapOf(GEOLOCATION_STATUS to GEOLOCATION_VERIFYING)
        }
    }

    /**
     * Indicates that the geolocation and verification process is complete with a successful result.
     */
    data class Success(
        val siteExperience: String?,
        val location: String?,
        val expiration: Date = Date(System.currentTimeMillis()),
        val helpMessages: List<TroubleshooterMessage> = emptyList(),
        val fromCache: Boolean = false,
        val gch: okhttp3.Cookie
    ) : GeolocationStatus {
        /**
         * Only the fields below are written; gch never appears in the map.
         */
        override fun toMap(): Map<String, String> {
            return buildMap{
                put(GEOLOCATION_STATUS, GEOLOCATION_ACQUIRED_VERIFIED)
                // A null site experience or location leaves its key out entirely rather than
                // writing an empty value.
                siteExperience?.let {
                    put(GEOLOCATION_SITE_EXPERIENCE, it)
                }
                location?.let {
                    put(GEOLOCATION_LOCATION, it)
                }
                // By default the expiration is the moment this status was built. Date.toString
                // formats it in the device's default time zone, so the text varies by locale
                // settings.
                put(GEOLOCATION_LOCAL_EXPIRATION, expiration.toString())
                // Rendered with List.toString, so no help messages gives "[]".
                put(GEOLOCATION_HELP_MESSAGES, helpMessages.toString())
                // Always written, as "true" or "false".
                put(GEOLOCATION_FROM_CACHE, fromCache.toString())
            }
        }
    }

    /**
     * Indicates that the geolocation and verification process has been canceled.
     *
     * @param reason Explanation for why the process was canceled.
     */
    data class Cancelling(val reason: String) : GeolocationStatus {
        /**
         * Converts the [Cancelling] status to a [Map] with the reason for cancellation.
         *
         * @return A Map<String, String> containing the reason for cancellation.
         */
        override fun toMap(): Map<String, String> {
            // Both keys are always present, and the reason is written as given, even when empty.
            return mapOf(GEOLOCATION_STATUS to GEOLOCATION_CANCELING, GEOLOCATION_REASON to reason)
        }
    }

    /**
     * Indicates that an error occurred during the geolocation and verification process.
     *
     * @param error The specific error encountered during the process.
     * @param userMessage The message shown to the user for the error.
     * @param reason Detailed reason for the error.
     */
    data class Error(
        val error: GeolocationError,
        val userMessage: String?,
        val reason: String
    ) : GeolocationStatus {
        override fun toMap(): Map<String, String> {
            return buildMap{
                put(GEOLOCATION_STATUS, GEOLOCATION_ERROR)
                put(GEOLOCATION_ERROR_CODE, error.errorCode.title)
                // A null developer message becomes "", so this key is always present. A null user
                // message instead drops its key.
                put(GEOLOCATION_DEV_MESSAGE, error.message ?: "")
                userMessage?.let {
                    put(GEOLOCATION_USER_MESSAGE, it)
                }
                put(GEOLOCATION_ERROR_REASON, reason)
            }
        }
    }
}
