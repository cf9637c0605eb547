/*
 * Bridges web page callbacks, both V1 payload handlers and legacy event-name handlers, onto the
 * host app through the functions held in ContractConfig. Most legacy handlers just report the
 * event name through trackEvent, and several then close the web view or chain into a V1 handler,
 * so one call can fan out into tracking, authentication, navigation and closing. Login and logout
 * go to WebviewAuthenticationManager, while email and share requests start Android activities from
 * config.context. Handlers keep no state of their own beyond config, and the class is open so
 * subclasses can override single callbacks.
 */
package com.jalvolia.mobilebase.contracts

import android.content.ActivityNotFoundException
import android.content.Intent

import androidx.core.app.ShareCompat

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.auth.WebviewAuthenticationManager

/**
 * Combined implementation that handles both V1 and legacy callbacks
 */
open class CombinedWebViewContractImpl(
    private val config: ContractConfig
) : CombinedWebViewContract {

    /**
     * TAG labels every log line written by these handlers; CONTACT_US_SEGMENT is the path passed
     * along with CONTACT_US navigation.
     */
    companion object {
        private const val TAG = "WebViewContracts"
        private const val CONTACT_US_SEGMENT = "contactus?inApp=true"
        private const val RELEASE = "release"
    }

    override fun dismiss(payloads: V1Payloads.Dismiss) {
        config.trackEvent("DISMISS")
        config.closeWebview()
    }

    override fun onAccountCreated(eventName: String) {
        config.trackEvent(eventName)
    }

    override fun onAccountLocked(eventName: String) {
        config.trackEvent(eventName)
    }

    override fun onAccountSetup(eventName: String) {
        config.trackEvent(eventName)
    }

    override fun onAgreementsScreenShown(eventName: String) {
        config.trackEvent(eventName)
    }

    override fun onBridgeInitialized(payloads: V1Payloads.DKJsBridgeInitialized) {
    }

    override fun onCloseWebView(eventName: String) {
        config.trackEvent(eventName)
        config.closeWebview()
    }

    override fun onContactUs(eventName: String) {
        config.trackEvent(eventName)
        // Reuses the V1 handler with a default-constructed payload, which that handler does not
        // read, so contact us always navigates to CONTACT_US with the in-app segment.
        onOpenNativeContactUs(V1Payloads.OpenNativeContactUs())
    }

    override fun onGeolocateOnApp(payloads: V1Payloads.GeolocateOnApp) {
        try {
            // Passes false to the host's location request; any exception it throws is logged under
            // TAG and not rethrown to the web page.
            config.requestLocation(false)
        } catch (e: Exception) {
            DkLog.e(TAG, e.message)
        }
    }

    override fun onGetDocUploadPermissions(eventName: String) {
        config.trackEvent(eventName)
    }

    override fun onGetDocScanPermissions(eventName: String) {
        // Doc scan permission requests are tracked exactly like doc upload ones, under the same
        // event name.
        onGetDocUploadPermissions(eventName)
    }

    override fun onKBAShown(eventName: String) {
        config.trackEvent(eventName)
    }

    override fun onLogin(payloads: V1Payloads.Login) {
        WebviewAuthenticationManager.login()
    }

    override fun onLogout(payloads: V1Payloads.Logout) {
        WebviewAuthenticationManager.logout()
        config.closeWebview()
    }

    override fun onLoginClicked(eventName: String) {
        config.trackEvent(eventName)
        // Order matters: the event is tracked, login is started, and only then is the web view
        // closed.
        onLogin(V1Payloads.Login())
        config.closeWebview()
    }

    override fun onOpenNewWebview(payloads: V1Payloads.OpenNewWebview) {
        // Falls back to the plain event when no props tracker is configured
        config.trackEventWithProps?.invoke(
            "OPEN_NEW_WEBVIEW",
            mapOf("Url" to payloads.rawValue)
        ) ?: config.trackEvent("OPEN_NEW_WEBVIEW")
        config.navigate(ContractEvents.WEBVIEW, payloads.rawValue)
    }

    override fun onOpenEmailClient(payloads: V1Payloads.OpenEmailClient) {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app's main screen; the payload is
            // not read, and a missing app only logs an error.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            config.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            DkLog.e(TAG, "Failed to open email client. Not found.")
        }
    }

    override fun onNativeFTUECompleted(eventName: String) {
        config.trackEvent(eventName)
        config.closeWebview()
    }

    override fun onOpenNativeContactUs(payloads: V1Payloads.OpenNativeContactUs) {
        config.navigate(ContractEvents.CONTACT_US, CONTACT_US_SEGMENT)
    }

    override fun onNativeShare(payloads: V1Payloads.NativeShare) {
        // Only the first Text item and the first Url item are used; e.g. text "Hi" with url
        // "x.com" shares "Hi \nx.com", and with no url shares "Hi \n".
        val text = payloads.items.firstOrNull { it.contentType == NativeShareContentType.Text }?.content
        val url = payloads.items.firstOrNull { it.contentType == NativeShareContentType.Url }?.content

        val shareIntent = ShareCompat.IntentBuilder(config.context)
        if (text != null) {
            shareIntent.setType("text/plain")
            shareIntent.setText("$text \n${url ?: ""}")
            payloads.subject?.let { shareIntent.setSubject(it) }

            val chooserIntent = shareIntent.createChooserIntent()
            // NEW_TASK is needed because config.context may not be an Activity, and starting an
            // activity from a non-Activity context without it fails.
            chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            config.context.startActivity(chooserIntent)
        } else {
            // Without a text item nothing is shared, even when a url is present; an absent subject
            // is logged as an empty string.
            val subject = payloads.subject
            DkLog.e(TAG, "Invoked Native Share method, but did not receive valid data: ${subject ?: ""}")
        }
    }

    override fun onRefreshCookies(payloads: V1Payloads.RefreshCookies) {
    }

    override fun onLogoutAndGoToLoginPage(eventName: String) {
        config.trackEvent(eventName)
        // onLogout calls closeWebview before onLogin runs, so login is started after the close has
        // been requested.
        onLogout(V1Payloads.Logout())
        onLogin(V1Payloads.Login())
    }

    override fun onNativeLog(payloads: V1Payloads.NativeLog) {
        DkLog.d(TAG, payloads.rawValue)
    }

    override fun onFtuePopupWebview(eventName: String) {
        config.trackEvent(eventName)
        onLogout(V1Payloads.Logout())
    }

    override fun onOpenWebView(url: String, eventName: String) {
        // Falls back to the plain event when no props tracker is configured
        config.trackEventWithProps?.invoke(eventName, mapOf("Url" to url))
            ?: config.trackEvent(eventName)
        config.navigate(ContractEvents.WEBVIEW, url)
    }

    override fun onLogout(eventName: String) {
        config.trackEvent(eventName)
        onLogout(V1Payloads.Logout())
        config.closeWebview()
    }
}
