/*
 * Opens a mailto URI in whatever app handles ACTION_SENDTO. When no such app is installed, the
 * ActivityNotFoundException is logged and swallowed, so callers get no error signal.
 */
package com.jalvolia.mobilebase.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
object DKMobileBaseUtils {

    fun launchMailToLink(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = uri
        }

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogInstrumentation.e("Error opening MailTo", "Activity not found that supports mailTo")
        }
    }
}
