/*
 * Routes Braze URI actions into the app's NavigationManager, while intent flags, news feed opening
 * and UriAction creation pass straight to Braze's default BrazeDeeplinkHandler. init must run
 * before Braze delivers a link: it stores the manager and registers this object as Braze's
 * handler, and gotoUri throws when no manager is stored.
 */
package com.jalvolia.mobilebase.navigation.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.braze.IBrazeDeeplinkHandler
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.NewsfeedAction
import com.braze.ui.actions.UriAction
import com.jalvolia.mobilebase.navigation.manager.NavigationManager

object AppBrazeDeepLinkHandler : IBrazeDeeplinkHandler {

    /**
     * Default handler that every override other than gotoUri delegates to.
     */
    private val brazeDeeplinkHandler = BrazeDeeplinkHandler()

    /**
     * Set only by init and null until it runs.
     */
    private var navigationManager: NavigationManager? = null

    fun init(navigationManager: NavigationManager) {
        this.navigationManager = navigationManager
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(this)
    }

    override fun gotoUri(context: Context, uriAction: UriAction) {
        val deeplink: String = uriAction.uri.toString()
        // The manager receives the URI's full string form; when the manager is null, run yields
        // null and the elvis branch throws.
        navigationManager?.run { deeplink.let { navigateToDeepLink(it) } }
            ?: throw NullPointerException("Navigation Manager is null")
    }

    override fun getIntentFlags(intentFlagPurpose: IBrazeDeeplinkHandler.IntentFlagPurpose): Int {
        return brazeDeeplinkHandler.getIntentFlags(intentFlagPurpose)
    }

    override fun gotoNewsFeed(context: Context, newsfeedAction: NewsfeedAction) {
        brazeDeeplinkHandler.gotoNewsFeed(context, newsfeedAction)
    }

    override fun createUriActionFromUri(
        uri: Uri,
        extras: Bundle?,
        openInWebView: Boolean,
        channel: Channel
    ): UriAction {
        return brazeDeeplinkHandler.createUriActionFromUri(uri, extras, openInWebView, channel)
    }

    override fun createUriActionFromUrlString(
        url: String, extras: Bundle?, openInWebView: Boolean, channel: Channel
    ): UriAction? {
        return brazeDeeplinkHandler.createUriActionFromUrlString(url, extras, openInWebView, channel)
    }
}
