package com.jalvolia.mobilebase.client.urlprocessor

import android.content.Context
import android.net.Uri
import com.jalvolia.mobilebase.utils.DKMobileBaseUtils

/**
 * A default implementation of the [DkWebViewUrlHandler.MailIntentDispatcher] interface.
 *
 * This dispatcher handles `mailto:` links by delegating to [DKMobileBaseUtils.launchMailToLink].
 */
class DefaultMailIntentDispatcher : DkWebViewUrlHandler.MailIntentDispatcher {

    /**
     * Dispatches a `mailto:` link to the device's email application.
     *
     * @param context The context used to start the activity.
     * @param url The `Uri` of the `mailto:` link.
     * @return `true` to indicate that the URL has been handled.
     */
    override fun dispatchToMail(context: Context, url: Uri): Boolean {
        // The outcome of launchMailToLink is not checked. True is returned as soon as it returns,
        // whether or not a mail app opened.
        DKMobileBaseUtils.launchMailToLink(context, url)
        return true
    }
}
