package com.jalvolia.marketingplatformsdk.core.contract

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.core.app.ShareCompat

import com.jalvolia.mobilebase.contracts.NativeShareContentType
import com.jalvolia.mobilebase.contracts.V1Payloads
import com.jalvolia.mobilebase.contracts.WebViewContract

/**
 * Bridges WebView requests to native screens by starting activities from the supplied context,
 * which need not be an Activity.
 */
class WebViewContractImpl(private val context: Context) : WebViewContract {

    /**
     * Opens the native email application from the WebView interface.
     * Loads the native email app without loading parameters or expecting a result.
     *
     * @param payloads: [V1Payloads.OpenEmailClient]
     *
     */
    override fun onOpenEmailClient(payloads: V1Payloads.OpenEmailClient) {
        try {
            val emailIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_APP_EMAIL)
                // Needed because the context may not be an Activity, and starting an activity from
                // one outside a new task throws.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(emailIntent)
        } catch (_: ActivityNotFoundException) {
            // Reached when no installed app handles the email category; the payload is never read.
            Toast.makeText(context, "Failed to open email client. Not found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
    * Native share dialog.
     * Receives web text payload and calls the native share dialog
     *
     * @param payloads: [V1Payloads.NativeShare]
     *
     */
    override fun onNativeShare(payloads: V1Payloads.NativeShare) {
        // Only the first Text item is used; other content types and later Text items are ignored.
        var shareText = payloads.items.find { it.contentType == NativeShareContentType.Text }?.content
        val shareIntent = ShareCompat.IntentBuilder(context)
        // only text content is shared; nothing happens without it
        if (shareText != null) {
            shareIntent.setType("text/plain")
            shareIntent.setText(shareText)
            payloads.subject?.let { shareIntent.setSubject(it) }
            val chooserIntent = shareIntent.createChooserIntent()
            // Needs a new task for the same reason as the email intent.
            chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(chooserIntent)
        }
    }

    // region unimplemented APIs

    override fun onNativeLog(payloads: V1Payloads.NativeLog) = Unit
    override fun onLogin(payloads: V1Payloads.Login) = Unit
    override fun onLogout(payloads: V1Payloads.Logout) = Unit
    override fun onOpenNativeContactUs(payloads: V1Payloads.OpenNativeContactUs) = Unit
    override fun onBridgeInitialized(payloads: V1Payloads.DKJsBridgeInitialized) = Unit
    override fun onOpenNewWebview(payloads: V1Payloads.OpenNewWebview) = Unit
    override fun onRefreshCookies(payloads: V1Payloads.RefreshCookies) = Unit
    override fun onGeolocateOnApp(payloads: V1Payloads.GeolocateOnApp) = Unit

    // endregion
}
