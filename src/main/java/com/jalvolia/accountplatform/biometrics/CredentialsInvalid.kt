/*
 * Attempt outcome for invalid credentials, tracked only by its serialized name.
 */
package com.jalvolia.accountplatform.biometrics

class CredentialsInvalid(): PreviousBiometricAttempt {
    override fun getSerializedName() = "credentialsInvalid"
}
