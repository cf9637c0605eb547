/*
 * Opens a link as an ACTION_VIEW intent from the held context, logging instead of throwing when no
 * activity can handle it.
 */
package com.jalvolia.mobilebase.navigation.routing

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalvolia.libraries.logging.DkLog

class DeeplinkDispatcher(val context: Context) {
    fun launch(link: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
        }
        // An Application context has no task of its own, so it needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (context is Application) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DkLog.e("DeeplinkDispatcher", "Failed to Launch Activity", e)
        }
    }
}
