/*
 * Attempt outcome tracked as developerDisabled; its props carry only the name.
 */
package com.jalvolia.accountplatform.biometrics

class DeveloperDisabled: PreviousBiometricAttempt {
    override fun getSerializedName() = "developerDisabled"
}
