package com.jalvolia.financialplatformsdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.oauth.exception.SecureBrowserException
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState
import com.jalvolia.libraries.logging.DkLog
import javax.inject.Inject

/**
 * Opens a payment provider's OAuth page (Trustly, Plaid) in a secure browser (a custom tab) and
 * waits for the user to come back (J29). SecureBrowserMiddleware starts it with the extras
 * SECURE_OAUTH_URL and SECURE_OAUTH_FLOW_TYPE.
 *
 * The provider returns through the trustlycallback deep link: delivered here it completes the
 * flow through [SecureBrowserManager.handleSecureRedirectIntent]. Coming back without it (the user
 * closed the browser) cancels the flow.
 */
class SecureBrowserActivity : AppCompatActivity() {

    @Inject
    lateinit var secureBrowserManager: SecureBrowserManager

    private var flowType: SecureBrowserFlowType? = null

    /**
     * True once the browser was opened; the next resume means the user is back.
     */
    private var browserOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            InjectorProvider.getInstance().injectSecureBrowserActivity(this)
        } catch (e: IllegalStateException) {
            // No SDK graph (process death): nothing can receive the result.
            DkLog.e("FPSDK", "SecureBrowserActivity - injectionErrorOccurred")
            finish()
            return
        }
        flowType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(SECURE_OAUTH_FLOW_TYPE, SecureBrowserFlowType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(SECURE_OAUTH_FLOW_TYPE) as? SecureBrowserFlowType
        }
        browserOpened = savedInstanceState?.getBoolean(BROWSER_OPENED) ?: false
        resumedOnce = browserOpened
        if (handleRedirect(intent) || browserOpened) return

        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(SECURE_OAUTH_URL, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(SECURE_OAUTH_URL)
        }
        if (uri == null) {
            cancel("Missing secure browser URL")
            return
        }
        try {
            CustomTabsIntent.Builder().build().launchUrl(this, uri)
            browserOpened = true
        } catch (e: ActivityNotFoundException) {
            cancel("No browser to open the secure browser URL")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleRedirect(intent)
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows the launch; a later one without a callback means the user
        // closed the browser.
        if (browserOpened && resumedOnce && !isFinishing) {
            // The callback may have reached the app through another activity already.
            if (secureBrowserManager.state.value is SecureBrowserState.SecureBrowserOAuthCompleted) {
                finish()
            } else {
                cancel("Secure browser closed")
            }
        }
        resumedOnce = true
    }

    private var resumedOnce = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(BROWSER_OPENED, browserOpened)
    }

    /**
     * Completes the flow when [intent] carries the trustlycallback deep link.
     */
    private fun handleRedirect(intent: Intent?): Boolean {
        if (intent?.data == null) return false
        secureBrowserManager.handleSecureRedirectIntent(intent)
        finish()
        return true
    }

    private fun cancel(reason: String) {
        flowType?.let {
            secureBrowserManager.dispatch(SecureBrowserAction.CancelSecureBrowserOAuth(it, SecureBrowserException(reason)))
        }
        finish()
    }

    companion object {
        const val SECURE_OAUTH_URL = "SECURE_OAUTH_URL"
        const val SECURE_OAUTH_FLOW_TYPE = "SECURE_OAUTH_FLOW_TYPE"
        private const val BROWSER_OPENED = "browserOpened"
    }
}
