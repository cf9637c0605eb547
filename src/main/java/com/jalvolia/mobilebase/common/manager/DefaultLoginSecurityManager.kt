/*
 * Answers and updates login security settings for LoginSecurityManager: biometric availability
 * comes from a BiometricAuthenticator, while the biometric and default-to-login preferences are
 * read and written through APEnvironmentConfiguration using the given context. Each toggle writes
 * the new state and then re-reads it, so callers get the stored value back rather than their own
 * input.
 */
package com.jalvolia.mobilebase.common.manager

import android.content.Context
import com.jalvolia.accountplatform.APEnvironmentConfiguration
import com.jalvolia.accountplatform.BiometricsEnablementState
import com.jalvolia.accountplatform.DefaultToLoginEnabled
import com.jalvolia.accountplatform.biometrics.BiometricAuthenticator
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.mobilebase.DKMobileBaseAppHost

class DefaultLoginSecurityManager(private val context: Context) : LoginSecurityManager() {

    private val biometricManager = BiometricAuthenticator(this.context, DKMobileBaseAppHost.preview())

    override suspend fun isBiometricActive(): Boolean {
        // Biometrics count as active only when the authenticator reports no error.
        return biometricManager.checkForBioAuthErrors() == null
    }

    override suspend fun isBiometricEnabled(): Boolean {
        return APEnvironmentConfiguration.readBiometricsUserEnablement(context) ==
                BiometricsEnablementState.ENABLED
    }

    override suspend fun isDefaultToLoginEnabled(): Boolean {
        return APEnvironmentConfiguration.readDefaultToLoginEnabled(context) ==
                DefaultToLoginEnabled.ENABLED
    }

    override suspend fun toggleBiometricEnabled(value: Boolean): Boolean {
        val biometricsEnablementState = if (value) BiometricsEnablementState.ENABLED else BiometricsEnablementState.DISABLED

        APEnvironmentConfiguration.writeBiometricsUserEnablement(context, biometricsEnablementState)

        // Returns the re-read state, so a write that did not persist shows up as a mismatch with
        // the requested value.
        return isBiometricEnabled()
    }

    override suspend fun toggleDefaultToLoginEnabled(value: Boolean): Boolean {
        val defaultToLoginEnablementState = if (value) DefaultToLoginEnabled.ENABLED else DefaultToLoginEnabled.DISABLED

        APEnvironmentConfiguration.writeDefaultToLoginEnabled(context, defaultToLoginEnablementState)

        return isDefaultToLoginEnabled()
    }
}
