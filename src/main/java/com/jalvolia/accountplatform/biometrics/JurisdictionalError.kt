/*
 * Attempt outcome for a compliance refusal; toProps reports the enum name of the disabled state as
 * ERROR_CODE, with no exception props.
 */
package com.jalvolia.accountplatform.biometrics

import com.jalvolia.accountplatform.analytics.TrackingParam

class JurisdictionalError(
    val error: BiometricComplianceDisabledState): PreviousBiometricAttempt {
    override fun getSerializedName() = "jurisdictionalError"

    override fun toProps(): Map<TrackingParam, String> = super.toProps(error.toString(), null)
}
