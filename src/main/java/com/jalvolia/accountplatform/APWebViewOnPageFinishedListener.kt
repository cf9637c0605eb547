/*
 * Sends one analytics event when a page in the web view first finishes loading, picking the event
 * from the AccountPlatformEntry the listener was built with. The isMainFrameLoaded flag turns
 * every later onPageFinished call on the same instance into a no-op.
 */
package com.jalvolia.accountplatform

import android.webkit.WebView

import com.jalvolia.accountplatform.analytics.APTrackingActions
import com.jalvolia.accountplatform.analytics.AccountPlatformTracker
import com.jalvolia.accountplatform.analytics.TrackingParam
import com.jalvolia.mobilebase.client.listener.OnPageFinishedListener

class APWebViewOnPageFinishedListener(private val apEntry: AccountPlatformEntry) :
    OnPageFinishedListener {
    /**
     * Never reset, so an instance reports at most once.
     */
    private var isMainFrameLoaded = false

    override fun onPageFinished(
        view: WebView,
        url: String
    ) {
        if (view == null || url == null || isMainFrameLoaded) {
            return
        }
        // Set before the entry check, so entries other than LOGIN and REGISTRATION also use up the
        // single call while tracking nothing.
        isMainFrameLoaded = true
        // Analytics
        when (apEntry) {
            AccountPlatformEntry.LOGIN -> {
                AccountPlatformTracker.trackEvent(
                    APTrackingActions.LOGIN_LOADED,
                    mapOf(
                        TrackingParam.RESULT to "LOGIN_LOADED",
                        TrackingParam.URL to url
                    )
                )
            }
            AccountPlatformEntry.REGISTRATION -> {
                AccountPlatformTracker.trackEvent(
                    APTrackingActions.REGISTRATION_LOADED,
                    mapOf(
                        TrackingParam.RESULT to "REGISTRATION_LOADED",
                        TrackingParam.URL to url
                    )
                )
            }
            else -> {}
        }
    }
}
