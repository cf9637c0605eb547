package com.jalvolia.xit.gaming.core.routing

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalvolia.libraries.logging.DkLog

/**
 * Utility class that allows launching an activity that responds to a "mailto" intent.
 *
 * @param context: The [Context] used to launch the mailto intent.
 *
 * An [ActivityNotFoundException] is caught and logged in the case there is no activity to respond to the mailto signature
 */
class MailToDispatcher(val context: Context) {

    /**
     * link is parsed as given and should carry the mailto: scheme for email apps to match.
     */
    fun launchMailToLink(link: String) {
        // With ACTION_SENDTO and a mailto: URI, only apps handling that scheme are offered.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(link)
        // Starting an activity from an Application context requires a new task
        if (context is Application) {
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Only ActivityNotFoundException is caught, and the caller receives no failure signal.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app was found to handle the email intent
            DkLog.e("Error opening MailTo", "Activity not found that supports mailTo", e)
        }
    }
}
