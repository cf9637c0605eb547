/*
 * Adapts the SDK's FirebaseLogger interface to Firebase Analytics. Each event's name becomes the
 * analytics event name, and its params are copied into a Bundle. The analytics instance is looked
 * up from the stored context on every call.
 */
package com.jalvolia.casino.firebase.logger

import android.content.Context
import android.os.Bundle
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.event.FirebaseEvent
import com.google.firebase.analytics.FirebaseAnalytics

class AppFirebaseLogger(private val context: Context) : FirebaseLogger{
    override fun logEvent(event: FirebaseEvent) {
        with(FirebaseAnalytics.getInstance(context)) {
            logEvent(event.name, Bundle().apply {
                // Only primitive-like values are copied; other types are skipped
                for ((key, value) in event.params) {
                    // Each entry is checked for its type on its own, so params of {"id" to 5, "ok"
                    // to true} produce a Bundle that holds only id.
                    when (value) {
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Long -> putLong(key, value)
                        is Float -> putFloat(key, value)
                        is Double -> putDouble(key, value)
                    }
                }
            })
        }
    }
}
