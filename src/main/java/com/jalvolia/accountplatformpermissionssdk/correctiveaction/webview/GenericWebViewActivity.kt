/*
 * Hosts a full-screen web page for a permission corrective action and reports how it ends to a
 * caller-supplied GenericWebViewResultListener. The companion's launch stores the callbacks in a
 * static map under a random instance id and passes only that id through the Intent; onCreate takes
 * the callbacks back out, and onDestroy drops them once the activity is really finishing. The
 * activity reports results in three ways: a user cancellation from the close button or back press,
 * a success when the page asks to close, and a failure when a load error occurs. The nested
 * fragment's contract turns page messages into calls on the hosting activity.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Slide
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ImageButton
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.accountplatformpermissionssdk.R
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionEventProp
import com.jalvolia.accountplatformpermissionssdk.domain.model.GenericWebViewActivityInput
import com.jalvolia.accountplatformpermissionssdk.util.takeIfNotNull
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKStandardWebViewActivity
import com.jalvolia.mobilebase.DKStandardWebViewFragment
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.contracts.CombinedWebViewContractImpl
import com.jalvolia.mobilebase.contracts.ContractConfig
import com.jalvolia.mobilebase.contracts.ContractEvents
import com.jalvolia.mobilebase.results.WebviewError
import com.jalvolia.mobilebase.results.WebviewHttpError
import com.jalvolia.mobilebase.results.WebviewLoadError
import com.jalvolia.mobilebase.utils.JsonUtils
import com.google.gson.JsonSyntaxException
import java.net.CookieHandler
import java.net.CookieManager
import java.util.UUID
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GenericWebViewActivity : DKStandardWebViewActivity() {

    companion object {
        /**
         * A single shared slot, so each launch overwrites the listener set by any earlier launch.
         */
        var onUserInteractionListener: (() -> Unit)? = null
        /**
         * Callbacks cannot travel in an Intent, so they live here keyed by instance id until the
         * matching activity finishes.
         */
        private val listenersMap: MutableMap<String, Pair<OnInitializedCallback?, GenericWebViewResultListener?>> = mutableMapOf()

        fun launch(
            input: GenericWebViewActivityInput,
        ) {
            // Installs a process-wide java.net cookie store only if none exists, so one set up
            // elsewhere is kept.
            if (CookieHandler.getDefault() == null) {
                val cm = CookieManager()
                CookieHandler.setDefault(cm)
            }
            Intent(
                input.activity,
                GenericWebViewActivity::class.java,
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("appHost", input.appHost)
                putExtra("url", input.url)
                // The value stored under this key is showCloseButton; onCreate reads it back as
                // showCloseButton, defaulting to true.
                putExtra(HIDE_DISMISSAL_BUTTON, input.showCloseButton)
                putExtra("cookieSyncBehavior", input.cookieSyncBehavior)
                putExtra(CORRECTIVE_ACTION_EVENT_PROPS, input.correctiveActionEventProp)

                val instanceId = UUID.randomUUID().toString()
                putExtra(INSTANCE_ID, instanceId)
                // Registered before startActivity so the entry already exists when the new
                // activity's onCreate looks it up.
                listenersMap[instanceId] = input.onInitializedCallback to input.onResultListener
                onUserInteractionListener = input.onUserInteractionListener

                input.activity.startActivity(this)
            }
        }
        const val USER_CANCELLED = "UserCancellation_ManualClose"

        private const val HIDE_DISMISSAL_BUTTON = "hideDismissalButton"
        private const val CORRECTIVE_ACTION_EVENT_PROPS = "correctiveActionEventProps"
        private const val INSTANCE_ID = "instanceId"
    }

    private lateinit var instanceId: String

    private var onInitializedCallback: OnInitializedCallback? = null
    var onResultListener: GenericWebViewResultListener? = null

    private var showCloseButton: Boolean = true
    private lateinit var closeButton: ImageButton
    private lateinit var correctiveActionEventProp: CorrectiveActionEventProp
    override fun getLayout() = R.layout.activity_generic_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws if the extra is missing, so the activity can only be started through launch.
        instanceId = intent.getStringExtra(INSTANCE_ID)!!
        showCloseButton = intent.getBooleanExtra(HIDE_DISMISSAL_BUTTON, true)
        // No entry leaves both callbacks null, and results are then silently dropped.
        listenersMap[instanceId]?.let { (initializedCallback, resultListener) ->
            this.onInitializedCallback = initializedCallback
            this.onResultListener = resultListener
        }
        // Window features must be requested before super.onCreate adds the content view.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.enterTransition = Slide()
        window.exitTransition = Slide()
        // createWebViewFragmentFactory reads this field, so it is set before super.onCreate.
        correctiveActionEventProp =
            intent.getSerializableExtra(CORRECTIVE_ACTION_EVENT_PROPS) as CorrectiveActionEventProp
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        window.decorView.setBackgroundColor(Color.WHITE)
        // The button comes from the base layout's toolbar; `!!` fails fast if that id is absent.
        closeButton = findViewById<ImageButton>(com.jalvolia.mobilebase.R.id.toolbar_button)!!
        closeButton.setImageResource(R.drawable.ic_web_view_close)
        closeButton.setOnClickListener {
            onUserCancelled()
        }
        // Since this is initialized in onCreate, we want to ensure the updated visibility is respected
        setCloseButtonVisibility(showCloseButton)
        // Called last, so the callback sees a fully set-up activity with the close button already
        // in place.
        onInitializedCallback?.onInitialized(this)
    }

    private fun onUserCancelled() {
        // Reports the cancellation before finishing, so the listener hears it while this activity
        // still exists.
        onResultListener?.onResult(PermissionEvent.UserCancelled(USER_CANCELLED))
        (this).finish()
    }

    override fun onBackPressed() {
        // Back presses are only handled (and reported as a user cancellation) while the close button is visible
        if (showCloseButton) {
            onUserCancelled()

            // Runs after onUserCancelled has already called finish; when the button is hidden,
            // back does nothing at all.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration-change restart is not finishing, so the entry survives and the recreated
        // activity, which has the same instance id extra, finds its callbacks again.
        if (isFinishing) {
            listenersMap.remove(instanceId)
        }
    }

    private fun setCloseButtonVisibility(
        showCloseButton: Boolean,
    ) {
        this.showCloseButton = showCloseButton
        this.closeButton.visibility = if (showCloseButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        onUserInteractionListener?.invoke()
    }

    /**
     * Callback used when the web content asks to finish the web view; reports success and closes the activity
     */
    fun closeWebView() {
        // Success is reported only here; a close through the fragment's onWebViewCloseListener
        // finishes without any result.
        onResultListener?.onResult(PermissionEvent.Success(true))
        (this).finish()
    }

    fun openNewWebview(url: String, trackEvent: (eventName: String, additionalProps: Map<String, String>) -> Unit) {
        // A new web view opens only when both callbacks were found; it reuses this activity's
        // appHost and bridge configuration and gets a fresh WebCookieManagerSync.
        takeIfNotNull(onInitializedCallback, onResultListener) { _, _ ->
            launchWebViewActivity(
                context = this,
                appHost = appHost,
                configuration = webViewBridgeConfiguration,
                cookieBehavior = WebCookieManagerSync(),
                url = url,
            )
        }
            ?: run {
                // With either callback missing there is no one to report to, so the activity
                // closes itself.
                DkLog.d("GenericWebViewActivity", "onInitializedCallback or onResultListener is null, finishing activity")
                finish()
            }
    }

    /**
     * Function to convert load error to generic web view result failure (to pass back to the [GenericWebViewResultListener])
     */
    fun processLoadError(webViewError: WebviewError) {
        // Picks a message for the failure: a load error with an empty description gives "Unknown
        // WebviewLoadError", an HTTP error with a null error gives "Unknown WebViewHttpError", and
        // any other subtype gives "Unknown Network Error".
        val result = when (webViewError) {
            is WebviewLoadError -> {
                webViewError.error.description.toString().ifEmpty { "Unknown WebviewLoadError" }
            }

            is WebviewHttpError -> {
                webViewError.error?.reasonPhrase ?: "Unknown WebViewHttpError"
            }

            else -> {
                "Unknown Network Error"
            }
        }

        // Only reports the failure; the activity stays open.
        onResultListener?.onResult(PermissionEvent.WebviewFailure(result))
    }

    /**
     * The base configuration is rebuilt field by field because only loadErrorHook differs.
     */
    override fun createWebViewFragmentFactory(configuration: DKWebViewConfiguration): FragmentFactory {
        // Same configuration, but load errors are routed to processLoadError
        val newConfiguration = DKWebViewConfiguration(
            url = configuration.url,
            appHost = configuration.appHost,
            webViewBridgeConfiguration = configuration.webViewBridgeConfiguration,
            messageDispatcher = configuration.messageDispatcher,
            javascriptBridgePolicy = configuration.javascriptBridgePolicy,
            cookieSyncBehavior = configuration.cookieSyncBehavior,
            enableDomStorage = configuration.enableDomStorage,
            loadErrorHook = ::processLoadError,
        )
        // The listener is read now, so the fragment keeps whatever listener this activity held
        // when the factory was created.
        return GenericWebViewFragmentFactory(newConfiguration, correctiveActionEventProp, onResultListener)
    }

    class GenericWebViewFragment(
        private val configuration: DKWebViewConfiguration,
        private val correctiveActionEventProp: CorrectiveActionEventProp,
        private val onResultListener: GenericWebViewResultListener? = null,
    ) : DKStandardWebViewFragment(configuration) {
        /**
         * Finishes the host without notifying onResultListener.
         */
        override var onWebViewCloseListener: (WebView) -> Unit = {
            activity?.finish()
        }

        /**
         * The shape expected for WEBVIEW contract data; only url is used.
         */
        private data class OpenNewWebviewData(val url: String, val title: String)

        override fun createViewModel(): GenericWebViewModel {
            val contractImpl = CombinedWebViewContractImpl(
                ContractConfig(
                    context = requireContext(),
                    navigate = { contractEvent: ContractEvents, data: Any? ->
                        when (contractEvent) {
                            // runCatching swallows any other exception from parsing or launching,
                            // so a bad message cannot crash the page.
                            ContractEvents.WEBVIEW -> runCatching {
                                // WEBVIEW contract event to open a new webview
                                val url =
                                    try {
                                        // For example, data {"url":"a","title":"b"} yields "a"; if
                                        // parsing throws JsonSyntaxException the raw text is used
                                        // instead, and null data ends up as "".
                                        JsonUtils().convertToObject<OpenNewWebviewData>(
                                            data?.toString(),
                                            OpenNewWebviewData::class.java,
                                        ).url
                                    } catch (e: JsonSyntaxException) {
                                        data?.toString()
                                    } ?: ""
                                // Moves the call onto the main thread, because starting an
                                // activity from the bridge callback's thread is not assumed.
                                MainScope().launch {
                                    (activity as? GenericWebViewActivity)?.let {
                                        // Falls back to plain debug logging when the view model is
                                        // not a GenericWebViewModel or has no trackEvent function.
                                        val trackingFn: ((eventName: String, additionalProps: Map<String, String>) -> Unit) =
                                            (viewModel as? GenericWebViewModel)?.trackEvent
                                                ?: { event: String, additionalProps: Map<String, String> ->
                                                    DkLog.d(
                                                        "GenericWebViewActivity",
                                                        "$event-${additionalProps.entries.joinToString()}",
                                                    )
                                                }
                                        // The cast fails quietly if the fragment is hosted
                                        // elsewhere, so nothing opens.
                                        it.openNewWebview(url, trackingFn)
                                    }
                                }
                            }
                            else -> Unit
                        }
                    },
                    requestLocation = { _: Boolean -> },
                    closeWebview = {
                        (activity as? GenericWebViewActivity)?.closeWebView()
                    },
                    trackEvent = { eventName ->
                        (viewModel as? GenericWebViewModel)?.trackEvent(eventName)
                    },
                    trackEventWithProps = { eventName, additionalProps ->
                        (viewModel as? GenericWebViewModel)?.let {
                            // Uses the view model's property-based tracker when it is set;
                            // otherwise it falls back to the name-only call, which drops
                            // additionalProps.
                            it.trackEvent?.invoke(eventName, additionalProps) ?: it.trackEvent(eventName)
                        }
                    },
                ),
            )

            /**
             * Scoped to this fragment, so the factory runs only when no GenericWebViewModel exists
             * yet, and a recreated fragment gets the existing one back.
             */
            return ViewModelProvider(
                this,
                GenericWebViewModelFactory(
                    correctiveActionEventProp,
                    configuration,
                    contractImpl,
                    contractImpl,
                    onResultListener,
                ),
            ).get(GenericWebViewModel::class.java)
        }
    }
}
