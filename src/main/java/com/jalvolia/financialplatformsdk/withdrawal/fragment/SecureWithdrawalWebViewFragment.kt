/*
 * Runs a withdrawal web page in a full-screen bottom sheet dialog and reports how it ended to the
 * caller as a fragment result. onCreate injects dependencies first, then starts three collectors
 * that run only while the fragment is resumed. One dismisses the dialog when the withdrawal state
 * turns terminal. One returns the page to Trustly once a secure browser OAuth flow completes. One
 * opens requested URLs in a generic web view. The Compose layout hosts a single WebView that is
 * registered on the view model so other methods can run JavaScript in it. URLs that
 * SecureBrowserManager recognizes are sent to a secure browser flow instead of loading in the
 * WebView, and onDismiss turns the final withdrawal state into the result.
 */
package com.jalvolia.financialplatformsdk.withdrawal.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalvolia.financialplatformsdk.R
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.FinplatHeaderConfig
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState
import com.jalvolia.financialplatformsdk.presentation.FinplatHeader
import com.jalvolia.financialplatformsdk.util.teardown
import com.jalvolia.financialplatformsdk.withdrawal.redux.WithdrawalAction
import com.jalvolia.financialplatformsdk.withdrawal.redux.WithdrawalState
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalFailureReason
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResult
import com.jalvolia.financialplatformsdk.withdrawal.viewmodel.SecureWithdrawalViewModel
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.bottomsheetdialogs.DKWebViewBottomSheetDialogFragment
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.load
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment displaying the secure withdrawal flow in a WebView,
 * implemented via DKWebViewBottomSheetDialogFragment.
 */
internal class SecureWithdrawalWebViewFragment : DKWebViewBottomSheetDialogFragment() {

    /**
     * Filled only by the injector call in onCreate. Reading it before injection has succeeded
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var showGenericWebViewFragmentUseCase: ShowGenericWebViewFragmentUseCase

    /**
     * Used by dismissHandler, the redirect listener and the state collector in onCreate, so all of
     * these depend on injection having succeeded.
     */
    @Inject
    lateinit var secureBrowserManager: SecureBrowserManager

    /**
     * Set when injection fails. onCreateView and onDestroyView then skip building and tearing down
     * the WebView.
     */
    private var injectionErrorOccurred = false

    // region WebView configuration properties
    override val disableSwipeDownDismiss = true

    /**
     * Full-screen style, also reused in onCreateView as the window animation resource.
     */
    override fun getTheme(): Int = R.style.FullScreenTheme
    override val isFullScreen = true
    // endregion

    private val secureWithdrawalViewModel: SecureWithdrawalViewModel by viewModels {
        // The factory takes no arguments here, so the view model gets nothing from this fragment
        // at creation time.
        SecureWithdrawalViewModel.factory()
    }

    /**
     * Does not call dismiss itself. It dispatches Close with the given reason, and the dialog
     * closes only through the collector in onCreate once the withdrawal state becomes terminal. It
     * also returns the secure browser manager to its initial state.
     */
    private fun dismissHandler(reason: String) {
        secureWithdrawalViewModel.dispatch(WithdrawalAction.Close(reason))
        secureBrowserManager.resetToInitialState()
    }

    /**
     * Builds the WebView once per composition (see layout). It wires the clients, starts loading
     * the view model's URL and stores the view on the view model.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createWebView(context: Context): WebView = WebView(context).apply {
        // Returning false leaves the touch unconsumed, so the WebView still scrolls and clicks
        // normally.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // forward the user interaction to the host activity
                this@SecureWithdrawalWebViewFragment.activity?.onUserInteraction()
            }
            // return false so that the event can still be passed to the webview
            false
        }

        // shouldOverrideUrlLoadingListener overriding to redirect to secure browser flows
        val shouldOverrideUrlLoadingListener =
            object : OnShouldOverrideUrlLoadingListener {
                // Returning true stops the WebView from loading the request itself. Returning
                // false lets it load as usual.
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest,
                    client: WebViewClient
                ): Boolean {
                    val requestUrl = request.url.toString()
                    // Only URLs accepted by SecureBrowserManager are diverted. Every other URL
                    // falls through to normal loading.
                    if (SecureBrowserManager.isSecureRedirectUrl(requestUrl)) {
                        // Any exception from the dispatch is caught, including a
                        // ClassCastException when the WebView's context is not an Activity. The
                        // page is then told through its JavaScript callback.
                        runCatching {
                            secureBrowserManager.dispatch(
                                SecureBrowserAction.OpenSecureBrowserOAuth(
                                    this@apply.context as Activity, Uri.parse(requestUrl),
                                    flowType = SecureBrowserFlowType.Withdrawal,
                                    flowProvider = SecureBrowserManager.getSecureBrowserFlowProvider(requestUrl)
                                )
                            )
                        }.onFailure {
                            val redirectToSecureBrowserFailedScript = """
                                javascript:window.redirectionToSecureBrowserFailed();
                            """.trimIndent()
                            // Uses the reference stored on the view model, which is set at the end
                            // of createWebView, so it is non-null by the time any URL is
                            // intercepted.
                            secureWithdrawalViewModel.webView?.loadUrl(redirectToSecureBrowserFailedScript)
                        }
                        // Returned whether or not the dispatch succeeded, so a secure redirect URL
                        // is never loaded inside the WebView.
                        return true
                    }
                    return false
                }
            }

        // The same override listener is registered on both the chrome client and the web view
        // client, so requests reaching either path are checked.
        val webChromeClient = DKWebChromeClient.Builder.with(secureWithdrawalViewModel)
            .setOnOverrideUrlLoadingListener(shouldOverrideUrlLoadingListener).build()

        val webViewClient = DKWebViewClient.Builder.with(secureWithdrawalViewModel, webChromeClient)
            .setOnPageLoadedListener(object : OnPageLoadedListener {
                override fun loaded() {
                    // This is the only place the page load reaches the view model. The WebView is
                    // shown only once the state is Presenting (see the AndroidView update in
                    // layout).
                    secureWithdrawalViewModel.dispatch(WithdrawalAction.OnPageLoad)
                }
            }).setOnOverrideUrlLoadingListener(shouldOverrideUrlLoadingListener).build()

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A transparent background lets the content behind the WebView show through it.
        setBackgroundColor(Color.TRANSPARENT)
        // Must run before the load below so the clients and view model are attached before the
        // first request.
        configure(secureWithdrawalViewModel, webViewClient, webChromeClient)

        /**
         * Load the URL into the WebView.
         */
        load(URL(secureWithdrawalViewModel.url), secureWithdrawalViewModel)

        /**
         * Allow JavaScript to open windows without a user gesture.
         */
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Later read by the failure script, returnFromTrustlyOAuthFlow and onDestroyView, and
        // cleared there through clearViewReference.
        secureWithdrawalViewModel.webView = this
    }

    /**
     * A new ComposeView is built on each onCreateView, so each view lifecycle gets a fresh
     * WebView.
     */
    private fun layout() = ComposeView(requireContext()).apply {

        setContent {
            val context = LocalContext.current
            // remember keeps the same WebView across recompositions, so state changes never
            // recreate it or reload the page.
            val webView = remember { createWebView(context) }
            // collectAsState needs no initial value here, so withdrawalState is a StateFlow. Each
            // new value recomposes the layout and reruns the AndroidView update block.
            val withdrawalState by secureWithdrawalViewModel.withdrawalState.collectAsState()

            // Intercepts back presses so they go through dismissHandler instead of closing the
            // dialog directly.
            BackHandler {
                dismissHandler("Back Button Pressed")
            }

            Column {
                FinplatHeader(
                    finplatHeaderConfig = FinplatHeaderConfig(
                        titleStringId = R.string.secure_withdrawal_title,
                        shouldDisplayCloseButton = true
                    ) {
                        // The close button takes the same Close-dispatch path as the back button,
                        // differing only in the reason string.
                        dismissHandler("Close Button")
                    }
                )
                // WebView takes the rest of the space
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    // Drawn beneath the AndroidView in the same Box. Since the WebView is GONE
                    // outside Presenting, the bar is visible during InitialState.
                    Column {
                        // Progress indicator shown while in the initial state
                        AnimatedVisibility(visible = withdrawalState == WithdrawalState.InitialState) {
                            // Filling the Box with a bottom arrangement places the bar along the
                            // bottom edge.
                            Column(
                                modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                LinearProgressIndicator(
                                    modifier = Modifier.fillMaxWidth(),
                                    strokeCap = StrokeCap.Round
                                )
                            }
                        }
                    }
                    // The update block sets the visibility after each recomposition. Only
                    // Presenting shows the page, InitialState shows only the progress bar, and any
                    // other state shows nothing below the header.
                    AndroidView(
                        factory = { webView },
                        modifier = Modifier.fillMaxSize(),
                        update = {
                            // Update visibility based on presentation state
                            it.visibility =
                                if (withdrawalState == WithdrawalState.Presenting)
                                    View.VISIBLE
                                else
                                    View.GONE
                        }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // An IllegalStateException here is treated as the SDK not being initialized.
            InjectorProvider.getInstance().injectSecureWithdrawalWebViewFragment(this)
        } catch (e: IllegalStateException) {
            injectionErrorOccurred = true
            DkLog.e(
                "FPSDK",
                "SecureWithdrawalWebViewFragment - injectionErrorOccurred"
            )

            // Uses the same request key and bundle key as onDismiss, so the caller handles both
            // paths the same way.
            setFragmentResult(
                "FP SDK Secure Withdrawal WebView",
                bundleOf(
                    "FP SDK Secure Withdrawal Result" to
                            WithdrawalResult.WithdrawalFailure(
                                WithdrawalFailureReason.UnknownFailure(
                                    "SDK was not initialized before usage, likely due to process death"
                                )
                            )
                )
            )
            dismiss()
            // Returning early skips the collectors, which would otherwise touch the uninjected
            // secureBrowserManager.
            return
        }

        lifecycleScope.launch {
            // The collection restarts on every resume. A StateFlow re-emits its current value
            // then, so a terminal state reached while paused still dismisses at the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                secureWithdrawalViewModel.withdrawalState.collect { state ->
                    if (state.isTerminal) {
                        // dismiss leads to onDismiss, which sets the result from the same state.
                        dismiss()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only completions whose flowProvider equals the literal "Trustly" are acted on.
                // Other providers and other states are ignored.
                secureBrowserManager.state.collectLatest { state ->
                    if (state is SecureBrowserState.SecureBrowserOAuthCompleted &&
                        state.flowProvider == "Trustly"
                    ) {
                        returnFromTrustlyOAuthFlow()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only OnOpenNewWebView is handled. It is skipped when the fragment has no
                // context, for example when detached.
                secureWithdrawalViewModel.eventsManager.events.collectLatest { event ->
                    when (event) {
                        is FPEvent.OnOpenNewWebView -> {
                            context?.let {
                                showGenericWebViewFragmentUseCase(event.url, it)
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = if (!injectionErrorOccurred) {
        dialog?.window?.let {
            // The window animation is set to the theme style resource before the layout is built.
            it.attributes.windowAnimations = R.style.FullScreenTheme
        }

        layout()
    } else {
        // Placeholder view for the failed-injection case, where dismiss has already been requested
        // in onCreate.
        View(context)
    }

    override fun onDestroyView() {
        if (!injectionErrorOccurred) {
            // Runs before super.onDestroyView and only when injection succeeded, since otherwise
            // no WebView was created.
            secureWithdrawalViewModel.webView?.teardown()
            secureWithdrawalViewModel.clearViewReference()
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a Canceled state reports a failure, carrying its reason. Every other state at
        // dismiss time reports WithdrawalCompleted, except during a configuration change, when
        // nothing is reported.
        if (activity?.isChangingConfigurations != true) when (val state = secureWithdrawalViewModel.withdrawalState.value) {
            is WithdrawalState.Canceled -> {
                setFragmentResult(
                    "FP SDK Secure Withdrawal WebView",
                    bundleOf(
                        "FP SDK Secure Withdrawal Result" to
                                WithdrawalResult.WithdrawalFailure(state.reason)
                    )
                )
            }

            else -> {
                // Any state other than Canceled, including InitialState and Presenting, is
                // reported as completed here.
                setFragmentResult(
                    "FP SDK Secure Withdrawal WebView",
                    bundleOf(
                        "FP SDK Secure Withdrawal Result" to
                                WithdrawalResult.WithdrawalCompleted
                    )
                )
            }
        }

        // The result is set before the base class finishes dismissing.
        super.onDismiss(dialog)
    }

    /**
     * This is only used for the Trustly OAuth withdrawal flow. It is called once the secure
     * browser OAuth flow reported by [SecureBrowserManager] has completed, in order to return the
     * user to Trustly's Choose Account view through a JavaScript call in the WebView.
     */
    private fun returnFromTrustlyOAuthFlow() {
        // Calls a function the withdrawal page is expected to define, through a javascript: URL.
        val javaScript = """
            javascript:window.proceedToTrustlyChooseAccount();
        """.trimIndent()
        // Nothing runs if the view has been destroyed and the reference cleared.
        secureWithdrawalViewModel.webView?.loadUrl(javaScript)
    }
}
