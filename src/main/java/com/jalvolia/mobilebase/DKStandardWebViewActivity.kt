package com.jalvolia.mobilebase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory

/**
 * Full screen web view for a DK page: a header with a close button above a
 * [DKStandardWebViewFragment].
 *
 * The page comes from the launch intent (see [launchWebViewActivity]); subclasses can change the
 * layout ([getLayout]), the configuration ([createConfiguration]) and the fragment factory
 * ([createWebViewFragmentFactory]). The factory is installed before super.onCreate, so fragments
 * restored by the system are rebuilt through it too.
 */
open class DKStandardWebViewActivity : AppCompatActivity() {

    lateinit var configuration: DKWebViewConfiguration
        private set

    lateinit var appHost: DKMobileBaseAppHost
        private set

    var webViewBridgeConfiguration: WebViewBridgeConfiguration? = null
        private set

    /**
     * The layout needs a [R.id.webview_fragment] container; [R.id.my_toolbar] and
     * [R.id.toolbar_button] are used when present.
     */
    @LayoutRes
    open fun getLayout(): Int = R.layout.activity_dkstandard_web_view

    /**
     * Builds the page configuration from the launch intent.
     */
    open fun createConfiguration(): DKWebViewConfiguration {
        val url = requireNotNull(intent.getStringExtra(URL)) { "DKStandardWebViewActivity needs a url" }
        return DKWebViewConfiguration(
            url = url,
            // Callers that pass only the url (e.g. FdlpWebViewActivity) get the preview host.
            appHost = intent.getSerializableExtra(DKMobileBaseAppHost.APP_HOST) as? DKMobileBaseAppHost ?: DKMobileBaseAppHost.preview(),
            webViewBridgeConfiguration = intent.getSerializableExtra(WEB_VIEW_BRIDGE_CONFIGURATION) as? WebViewBridgeConfiguration,
            cookieSyncBehavior = intent.getSerializableExtra(COOKIE_SYNC_BEHAVIOR) as? CookieSyncBehavior ?: None(),
            enableDomStorage = intent.getBooleanExtra(ENABLE_DOM_STORAGE, false),
        )
    }

    open fun createWebViewFragmentFactory(configuration: DKWebViewConfiguration): FragmentFactory {
        return DKStandardWebViewFragmentFactory(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configuration = createConfiguration()
        appHost = configuration.appHost
        webViewBridgeConfiguration = configuration.webViewBridgeConfiguration
        supportFragmentManager.fragmentFactory = createWebViewFragmentFactory(configuration)
        super.onCreate(savedInstanceState)
        setContentView(getLayout())

        findViewById<View>(R.id.my_toolbar)?.visibility =
            if (intent.getBooleanExtra(DISABLE_HEADER_VIEW, false)) View.GONE else View.VISIBLE
        findViewById<ImageButton>(R.id.toolbar_button)?.apply {
            visibility = if (intent.getBooleanExtra(HIDE_DISMISSAL_BUTTON, false)) View.GONE else View.VISIBLE
            setOnClickListener { finish() }
        }

        // A layout may declare the fragment itself; otherwise the standard one is added here.
        if (supportFragmentManager.findFragmentById(R.id.webview_fragment) == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(
                classLoader,
                DKStandardWebViewFragment::class.java.name,
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.webview_fragment, fragment)
                .commitNow()
        }
    }

    /**
     * The web view fragment in [R.id.webview_fragment], if any.
     */
    val webViewFragment: DKStandardWebViewFragment?
        get() = supportFragmentManager.findFragmentById(R.id.webview_fragment) as? DKStandardWebViewFragment

    /**
     * Back goes through the page history first and closes the screen at its first page.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webViewFragment?.goBack() == true) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    companion object {
        const val URL = "url"
        const val WEB_VIEW_BRIDGE_CONFIGURATION = "webViewBridgeConfiguration"
        const val COOKIE_SYNC_BEHAVIOR = "cookieSyncBehavior"
        const val ENABLE_DOM_STORAGE = "enableDomStorage"
        const val DISABLE_HEADER_VIEW = "disableHeaderView"
        const val SHOULD_WRAP_WEB_CONTENT = "shouldWrapWebContent"
        const val HIDE_DISMISSAL_BUTTON = "hideDismissalButton"

        /**
         * Opens [url] in a new [DKStandardWebViewActivity].
         *
         * @param configuration hosts and paths on which the page gets the JS bridge.
         * @param cookieBehavior how cookies are shared between the app and the page.
         * @param disableHeaderView opens the page without the header.
         * @param shouldWrapWebContent fits the page to the screen width.
         */
        fun launchWebViewActivity(
            context: Context,
            appHost: DKMobileBaseAppHost,
            configuration: WebViewBridgeConfiguration?,
            cookieBehavior: CookieSyncBehavior,
            url: String,
            enableDomStorage: Boolean? = false,
            disableHeaderView: Boolean = false,
            shouldWrapWebContent: Boolean = false,
        ) {
            val intent = Intent(context, DKStandardWebViewActivity::class.java).apply {
                putExtra(DKMobileBaseAppHost.APP_HOST, appHost)
                putExtra(URL, url)
                putExtra(WEB_VIEW_BRIDGE_CONFIGURATION, configuration)
                putExtra(COOKIE_SYNC_BEHAVIOR, cookieBehavior)
                putExtra(ENABLE_DOM_STORAGE, enableDomStorage ?: false)
                putExtra(DISABLE_HEADER_VIEW, disableHeaderView)
                putExtra(SHOULD_WRAP_WEB_CONTENT, shouldWrapWebContent)
                // Started from a non-activity context (e.g. a popup's application context).
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
