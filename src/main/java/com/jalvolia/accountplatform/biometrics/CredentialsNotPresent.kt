/*
 * Attempt outcome for absent credentials; its tracking props contain only its name.
 */
package com.jalvolia.accountplatform.biometrics

class CredentialsNotPresent: PreviousBiometricAttempt {
    override fun getSerializedName() = "credentialsNotPresent"
}
