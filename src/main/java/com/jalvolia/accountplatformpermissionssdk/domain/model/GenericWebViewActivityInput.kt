/*
 * Bundles everything needed to open a web view screen for a corrective action: the host activity,
 * app host, target URL, and callbacks for results, initialization and user interaction.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.GenericWebViewResultListener
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.OnInitializedCallback
import com.jalvolia.mobilebase.CookieSyncBehavior
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.WebCookieManagerSync

/**
 * A new WebCookieManagerSync is created for each instance unless one is passed in, and the close
 * button is shown by default. A null onUserInteractionListener means no interaction callback is
 * set.
 */
data class GenericWebViewActivityInput(
    val activity: ComponentActivity,
    val appHost: DKMobileBaseAppHost,
    val url: String,
    val showCloseButton: Boolean = true,
    val cookieSyncBehavior: CookieSyncBehavior = WebCookieManagerSync(),
    val onResultListener: GenericWebViewResultListener,
    val onInitializedCallback: OnInitializedCallback,
    val correctiveActionEventProp: CorrectiveActionEventProp,
    val onUserInteractionListener: (() -> Unit)? = null
)
