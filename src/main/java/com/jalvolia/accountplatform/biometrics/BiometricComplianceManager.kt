/*
 * Decides whether biometric login is allowed by comparing login timestamps stored in shared
 * preferences with thresholds from a NativeEasyLogin config. isBiometricsAllowed runs the
 * biometric-login age check and then the full-login age check, returning Disallowed with the first
 * reason that fails, or Allowed otherwise. A null config, or a stored timestamp of 0 or less,
 * passes. TimeProvider supplies the current time and can be replaced through the constructor.
 */
package com.jalvolia.accountplatform.biometrics

import android.content.Context
import com.jalvolia.accountplatform.productconfig.domain.model.NativeEasyLogin
import com.jalvolia.accountplatform.util.SharedPreferencesUtils
import com.jalvolia.accountplatform.util.TimeProvider
import com.jalvolia.libraries.logging.DkLog

internal class BiometricComplianceManager(
    private val context: Context,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val timeProvider: TimeProvider = TimeProvider()
): BiometricCompliance {

    private fun tooMuchTimeSinceLastBiometricLogin(
        thresholdInHours: Double
    ): Boolean {
        val loginDate = sharedPreferencesUtils.readLongFromSharedPreferences(
            context,
            "LastLoginDateTime",
            0L
        )
        // a threshold of -1 disables this check
        if (thresholdInHours == -1.0) return false
        if (loginDate <= 0) return false
        val timeMillis = timeProvider.currentTimeMillis()
        val thresholdInMillis = (thresholdInHours * 60 * 60 * 1000).toLong()
        // The stored value is in seconds, hence the factor of 1000. With a threshold of 24h
        // (86,400,000 ms), a current time of 200,000,000 ms and a stored value of 100,000 s:
        // 113,600,000 > 100,000,000, so the login is too old.
        return timeMillis - thresholdInMillis > loginDate * 1000
    }

    private fun tooMuchTimeSinceLastFullLogin(
        thresholdInDays: Double
    ): Boolean {
        val loginDate = sharedPreferencesUtils.readLongFromSharedPreferences(
            context,
            "LastFullLoginDateTime ",
            0L
        )
        if (loginDate <=0) return false
        val timeMillis = timeProvider.currentTimeMillis()
        // A day is 86,400,000 ms. Unlike the hourly check, a threshold of -1 is not treated as
        // disabled here.
        val thresholdInMillis = (thresholdInDays * 60 * 60 * 24 * 1000).toLong()
        return timeMillis - thresholdInMillis > loginDate * 1000
    }

    override fun isBiometricsAllowed(nativeEasyLogin: NativeEasyLogin?): BiometricComplianceState {
        DkLog.d("BiometricComplianceMan", "checking nativeEasyLogin")
        if (nativeEasyLogin != null) {
                if (tooMuchTimeSinceLastBiometricLogin(nativeEasyLogin.thresholdBeforeEasyLoginDisabledInHours.toDouble())) {
                    return Disallowed(
                        BiometricComplianceDisabledState.TOO_MUCH_TIME_SINCE_LAST_BIOMETRIC_LOGIN
                    )
                }
                if (tooMuchTimeSinceLastFullLogin(nativeEasyLogin.thresholdBeforeFullLoginRequiredInDays.toDouble())) {
                    return Disallowed(
                        BiometricComplianceDisabledState.TOO_MUCH_TIME_SINCE_LAST_FULL_LOGIN
                    )
                }
        }
        return Allowed()
    }
}
