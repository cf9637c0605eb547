package com.jalvolia.xit.gaming.core.routing

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalvolia.libraries.logging.DkLog

/**
 * A utility class for launching deeplinks.
 *
 * @param context The context used to launch the deeplink.
 */
class DeeplinkDispatcher(val context: Context) {

    /**
     * Launches a deeplink using the specified URL.
     *
     * @param link The URL of the deeplink to launch.
     */
    fun launch(link: String) {
        // ACTION_VIEW lets the system choose any activity that handles the link's URI.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        // Starting an activity from an Application context requires a new task
        if (context is Application) {
            // Assignment replaces any existing flags, so only NEW_TASK is set.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // If no activity resolves the URI, the error is logged and launch returns without
        // signalling the caller.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DkLog.e("DeeplinkDispatcher", "Failed to Launch Activity", e)
        }
    }
}
