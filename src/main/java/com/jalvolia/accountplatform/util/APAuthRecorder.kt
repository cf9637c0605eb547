/*
 * Records sign-in state in shared preferences after a registration or a login. Both methods store
 * the current time in whole seconds, clear "softLogoutReason" and set "HasPreviouslyAuthenticated"
 * to true. recordLogin also stores the email taken from the login cookies. It writes a timestamp
 * only when jurisdictional compliance is ENABLED, and the login type picks the key.
 */
package com.jalvolia.accountplatform.util

import android.content.Context
import com.jalvolia.accountplatform.APEnvironmentConfiguration
import com.jalvolia.accountplatform.JurisdictionalCompliance
import com.jalvolia.mobilebase.utils.extractEmail
import java.net.HttpCookie
import java.util.Calendar
import kotlin.time.toDuration
import kotlin.time.DurationUnit

object APAuthRecorder {

    /**
     * A single helper instance held by the object; every read and write in both methods goes
     * through it.
     */
    val sharedPreferencesUtils = SharedPreferencesUtils()

    fun recordRegistration(context: Context) {
        // Registration stamps the full-login key whatever the compliance setting, unlike
        // recordLogin. inWholeSeconds truncates, so 1,700,000,123,456 ms is stored as
        // 1,700,000,123.
        sharedPreferencesUtils.writeLongToSharedPreferences(
            context,
            "LastFullLoginDateTime ",
            Calendar.getInstance().timeInMillis
                .toDuration(DurationUnit.MILLISECONDS)
                .inWholeSeconds,
        )
        sharedPreferencesUtils.removeObject(context, "softLogoutReason")
        sharedPreferencesUtils.writeBoolToSharedPreferences(
            context,
            "HasPreviouslyAuthenticated",
            true,
        )
    }

    fun recordLogin(context: Context, loginType: APLoginType, cookies: List<HttpCookie>) {
        // Any value other than ENABLED skips straight to the common steps below. FULL writes the
        // same key that registration uses, while BIOMETRIC writes a separate key, so a biometric
        // login leaves the full-login time unchanged.
        when (APEnvironmentConfiguration.jurisdictionalCompliance) {
            JurisdictionalCompliance.ENABLED -> {
                when (loginType) {
                    APLoginType.FULL -> {
                        sharedPreferencesUtils.writeLongToSharedPreferences(
                            context,
                            "LastFullLoginDateTime ",
                            Calendar.getInstance().timeInMillis
                                .toDuration(DurationUnit.MILLISECONDS)
                                .inWholeSeconds,
                        )
                    }

                    APLoginType.BIOMETRIC -> {
                        sharedPreferencesUtils.writeLongToSharedPreferences(
                            context,
                            "LastLoginDateTime",
                            Calendar.getInstance().timeInMillis
                                .toDuration(DurationUnit.MILLISECONDS)
                                .inWholeSeconds,
                        )
                    }
                }
            }

            else -> Unit
        }
        // This runs on every login whatever the compliance branch, so the stored email always
        // follows the latest cookies.
        sharedPreferencesUtils.writeEmailKey(context, cookies.extractEmail())
        sharedPreferencesUtils.removeObject(context, "softLogoutReason")
        sharedPreferencesUtils.writeBoolToSharedPreferences(
            context,
            "HasPreviouslyAuthenticated",
            true,
        )
    }
}
