package com.jalvolia.mobilebase.client.urlprocessor

import android.content.Context
import android.net.Uri

/**
 * A marker interface for handling WebView URL requests.
 *
 * This serves as a common superclass for various strategy interfaces that dispatch
 * a URL to a specific handler (e.g., an external browser, a mail client, or a custom handler).
 */
sealed interface DkWebViewUrlHandler {

    /**
     * An interface for handling a URL by opening it in an external web browser.
     */
    fun interface BrowserIntentDispatcher : DkWebViewUrlHandler {
        /**
         * Dispatches the given [url] to a system web browser application.
         *
         * @param context The context to use for launching the activity.
         * @param url The URL to be opened in the browser.
         * @return `true` if the URL was successfully handled, `false` otherwise.
         */
        fun dispatchToBrowser(context: Context, url: Uri): Boolean
    }

    /**
     * An interface for handling a URL by opening it in a mail client.
     */
    fun interface MailIntentDispatcher : DkWebViewUrlHandler {
        /**
         * Dispatches the given [url] to a mail application.
         *
         * @param context The context to use for launching the activity.
         * @param url The URI containing the mail data (e.g., a `mailto:` link).
         * @return `true` if the URL was successfully handled, `false` otherwise.
         */
        fun dispatchToMail(context: Context, url: Uri): Boolean
    }

    /**
     * An interface for handling a URL with a custom dispatch function.
     */
    fun interface CustomDispatcher : DkWebViewUrlHandler {
        /**
         * Dispatches using a custom dispatcher function.
         *
         * @param dispatcher A function that returns `true` if the dispatch was successful, `false` otherwise.
         * @return `true` if the URL was successfully handled, `false` otherwise.
         */
        fun dispatch(dispatcher: () -> Boolean): Boolean
    }
}
