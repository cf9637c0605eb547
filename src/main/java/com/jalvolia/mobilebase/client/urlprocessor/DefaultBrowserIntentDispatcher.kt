package com.jalvolia.mobilebase.client.urlprocessor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat

/**
 * A default implementation of a [DkWebViewUrlHandler.BrowserIntentDispatcher] that uses an
 * [Intent] with [Intent.ACTION_VIEW] to open a URL in an external web browser.
 */
class DefaultBrowserIntentDispatcher : DkWebViewUrlHandler.BrowserIntentDispatcher {

    /**
     * Dispatches a "view" intent for the given URL to launch an external web browser.
     *
     * @param context The Context used to start the activity.
     * @param url The URL to be opened in the browser.
     * @return `true` indicating the URL was handled by dispatching this intent.
     */
    override fun dispatchToBrowser(context: Context, url: Uri): Boolean {
        // If no activity can handle the intent, startActivity throws ActivityNotFoundException
        // rather than returning false. So this method returns true whenever it returns at all.
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, url), Bundle.EMPTY)
        return true
    }
}
