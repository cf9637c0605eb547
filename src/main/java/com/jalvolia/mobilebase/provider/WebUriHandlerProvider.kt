/*
 * Picks a URL handler for a Uri. Paths ending in .pdf, .doc or .docx in any case go to the browser
 * dispatcher, mailto URIs go to the mail dispatcher, and all other URIs go to the custom
 * dispatcher. A new dispatcher is created on each read.
 */
package com.jalvolia.mobilebase.provider

import android.net.MailTo
import android.net.Uri

import com.jalvolia.mobilebase.client.urlprocessor.DefaultBrowserIntentDispatcher
import com.jalvolia.mobilebase.client.urlprocessor.DefaultCustomIntentDispatcher
import com.jalvolia.mobilebase.client.urlprocessor.DefaultMailIntentDispatcher
import com.jalvolia.mobilebase.client.urlprocessor.DkWebViewUrlHandler

val Uri.urlHandler: DkWebViewUrlHandler
    get() =
        if (isPdf() || isDoc()) DefaultBrowserIntentDispatcher()
        else if (isMailTo()) DefaultMailIntentDispatcher()
        else DefaultCustomIntentDispatcher()


/**
 * Only the path is tested, so a query string after the file name does not block the match. A null
 * path gives false.
 */
private fun Uri.isPdf(): Boolean {
    val path = this.path
    return path != null && path.endsWith(".pdf", ignoreCase = true)
}

private fun Uri.isDoc(): Boolean {
    val path = this.path
    return path != null &&
            (path.endsWith(".docx", ignoreCase = true) ||
                    path.endsWith(".doc", ignoreCase = true))
}

private fun Uri.isMailTo(): Boolean {
    return MailTo.isMailTo(this.toString())
}
