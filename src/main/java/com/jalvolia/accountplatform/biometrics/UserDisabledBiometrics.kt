/*
 * Attempt outcome tracked as userDisabledBiometrics; its props carry just the name.
 */
package com.jalvolia.accountplatform.biometrics

class UserDisabledBiometrics: PreviousBiometricAttempt {
    override fun getSerializedName() = "userDisabledBiometrics"
}
