/*
 * Attempt outcome tracked as strongAuth, whose props carry only its name.
 */
package com.jalvolia.accountplatform.biometrics

class StrongAuth: PreviousBiometricAttempt {
    override fun getSerializedName() = "strongAuth"
}
