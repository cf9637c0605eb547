/*
 * Attempt outcome tracked as userFirstBiometricUse; its props carry just the name.
 */
package com.jalvolia.accountplatform.biometrics

class UserFirstBiometricUse: PreviousBiometricAttempt {
    override fun getSerializedName() = "userFirstBiometricUse"
}
