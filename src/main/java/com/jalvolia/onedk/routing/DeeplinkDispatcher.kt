/*
 * Opens a link string in any activity that handles a view intent for it, and logs instead of
 * throwing when none exists.
 */
package com.jalvolia.onedk.routing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalvolia.libraries.logging.DkLog

class DeeplinkDispatcher(
    val context: Context
) : IDeeplinkDispatcher {
    override fun launch(link: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        try {
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DkLog.e("DeeplinkDispatcher", "Failed to Launch Activity", e)
        }
    }
}
