/*
 * Implements the web view contract so that login and logout messages from the page go to
 * WebviewAuthenticationManager. Dismiss keeps the interface's default behaviour. Every other
 * bridge message is accepted and ignored.
 */
package com.jalvolia.financialplatformsdk.webview

import com.jalvolia.mobilebase.auth.WebviewAuthenticationManager
import com.jalvolia.mobilebase.contracts.V1Payloads
import com.jalvolia.mobilebase.contracts.WebViewContract

class DefaultWebViewContract : WebViewContract {
    override fun onBridgeInitialized(payloads: V1Payloads.DKJsBridgeInitialized) {
        // Do nothing
    }

    override fun onGeolocateOnApp(payloads: V1Payloads.GeolocateOnApp) {
        // Do nothing
    }

    override fun onOpenNewWebview(payloads: V1Payloads.OpenNewWebview) {
        // Do nothing
    }

    override fun onNativeLog(payloads: V1Payloads.NativeLog) {
        // Do nothing
    }

    override fun onOpenNativeContactUs(payloads: V1Payloads.OpenNativeContactUs) {
        // Do nothing
    }

    /**
     * The payload contents are not read, so any logout message from the page ends the session
     * through the shared authentication manager.
     */
    override fun onLogout(payloads: V1Payloads.Logout) {
        WebviewAuthenticationManager.logout()
    }

    /**
     * Delegates to the WebViewContract default, so dismissal behaves as if this override were
     * absent.
     */
    override fun dismiss(dismiss: V1Payloads.Dismiss) {
        super.dismiss(dismiss)
    }

    override fun onLogin(payloads: V1Payloads.Login) {
        WebviewAuthenticationManager.login()
    }

    override fun onRefreshCookies(payloads: V1Payloads.RefreshCookies) {
        // Do nothing
    }

    override fun onNativeShare(payloads: V1Payloads.NativeShare) {
        // Do nothing
    }

    override fun onOpenEmailClient(payloads: V1Payloads.OpenEmailClient) {
        // Do nothing
    }
}
