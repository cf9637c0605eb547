/*
 * Records a biometric framework failure as a tracked attempt outcome. fromStatusCode turns a
 * BiometricManager status code into an instance whose error is the name of that constant. toProps
 * reports that error as ERROR_CODE and bioAuthFrameworkError as NAME, and adds the tracker's error
 * props when an exception is present.
 */
package com.jalvolia.accountplatform.biometrics

import androidx.biometric.BiometricManager
import com.jalvolia.accountplatform.analytics.TrackingParam

/**
 * [error] holds the name of the biometric status code this error was created from
 * in [fromStatusCode], so it stays readable for analytics and debugging.
 */
class BioAuthFrameworkError(
        val error: String,
        val exception: Exception? = null
): PreviousBiometricAttempt {
    override fun getSerializedName() = "bioAuthFrameworkError"

    override fun toProps(): Map<TrackingParam, String> = super.toProps(error, exception)

    companion object {

        @Throws(
                IllegalStateException::class
        )
        // Only failure codes map to an instance; BIOMETRIC_SUCCESS and any unlisted value throw
        // IllegalStateException, so callers must rule out success first. For example,
        // BIOMETRIC_ERROR_NO_HARDWARE yields error "BIOMETRIC_ERROR_NO_HARDWARE" with no
        // exception.
        fun fromStatusCode(statusCode: Int): BioAuthFrameworkError =
                when (statusCode) {
                    BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> BioAuthFrameworkError("BIOMETRIC_ERROR_UNSUPPORTED")
                    BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> BioAuthFrameworkError("BIOMETRIC_STATUS_UNKNOWN")
                    BiometricManager.BIOMETRIC_SUCCESS -> throw IllegalStateException("toBioAuthFrameworkError unexpectedly called with BIOMETRIC_SUCCESS")
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BioAuthFrameworkError("BIOMETRIC_ERROR_HW_UNAVAILABLE")
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BioAuthFrameworkError("BIOMETRIC_ERROR_NONE_ENROLLED")
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BioAuthFrameworkError("BIOMETRIC_ERROR_NO_HARDWARE")
                    BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> BioAuthFrameworkError("BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED")
                    else -> throw IllegalStateException("return from biometricManager.canAuthenticate == $statusCode." +
                            " This does not match the ordinal of the return type enum")
                }
    }
}
