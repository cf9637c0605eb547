/*
 * Thin wrapper that routes biometric-enablement state and user credentials for an
 * APWebViewActivity through a SharedPreferencesUtils it creates and holds.
 */
package com.jalvolia.accountplatform

import com.jalvolia.accountplatform.biometrics.UserCredentials
import com.jalvolia.accountplatform.util.SharedPreferencesUtils

class APWebViewSharedPreferences(private val activity: APWebViewActivity) {
    private val sharedPreferencesUtils = SharedPreferencesUtils()

    fun readEnableBiometricsFromSharedPreferences(): BiometricsEnablementState {
        return sharedPreferencesUtils.readEnableBiometricsFromSharedPreferences(context = activity.baseContext)
    }

    fun saveUserCredsToSharedPreferences(credentials: UserCredentials) {
        // Unlike the enablement read and write, which pass baseContext, this passes the activity
        // itself as the context.
        sharedPreferencesUtils.saveUserCredsToSharedPreferences(activity, credentials)
    }

    fun writeEnableBiometricsFromSharedPreferences(state: BiometricsEnablementState) {
        sharedPreferencesUtils.writeEnableBiometricsToSharedPreferences(
            context = activity.baseContext,
            value = state
        )
    }
}
