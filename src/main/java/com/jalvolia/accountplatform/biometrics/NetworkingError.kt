/*
 * Attempt outcome for a network failure; toProps adds the error string as ERROR_CODE plus the
 * tracker's error props for the required throwable.
 */
package com.jalvolia.accountplatform.biometrics

import com.jalvolia.accountplatform.analytics.TrackingParam

class NetworkingError(
        val error: String,
        val exception: Throwable
): PreviousBiometricAttempt {
    override fun getSerializedName() = "networkingError"

    override fun toProps(): Map<TrackingParam, String> = super.toProps(error, exception)
}
