/*
 * Hosts the secure deposit page in a full-screen sheet and turns every way out of it into one
 * fragment result. onCreate injects the handlers and config. If that fails, it posts a failed
 * result and dismisses, and the injectionErrorOccurred flag then keeps onDestroyView and onDismiss
 * away from the view model. Otherwise onCreateView builds a Compose layout with a remembered web
 * view. That web view is wired to the shared view model, the URL-loading handler and the error
 * handler, and a progress bar shows until the page reports it has loaded. Back and close end the
 * flow as canceled, and onDismiss posts a cancel only if no result was emitted yet.
 */
package com.jalvolia.financialplatformsdk.deposit.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import androidx.lifecycle.lifecycleScope
import com.jalvolia.financialplatformsdk.R
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositErrorHandler
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositUrlLoadingHandler
import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import com.jalvolia.financialplatformsdk.deposit.viewmodel.SecureDepositViewModel
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.FinplatHeaderConfig
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.models.SecureDepositConfig
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import com.jalvolia.financialplatformsdk.presentation.FinplatHeader
import com.jalvolia.financialplatformsdk.util.teardown
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.bottomsheetdialogs.DKWebViewBottomSheetDialogFragment
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.configure
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Full-screen sheet with the secure deposit page (J26). Navigation is decided by
 * [SecureDepositUrlLoadingHandler] (success deep link, secure browser, responsible gaming,
 * external browser) and load errors by [SecureDepositErrorHandler]; every outcome comes back as a
 * [SecureDepositResult] fragment result under "FP SDK Secure Deposit WebView".
 */
internal class SecureDepositWebViewFragment : DKWebViewBottomSheetDialogFragment() {

    /**
     * Filled by injection in onCreate; reading any of these lateinit fields before that, or after
     * injection failed, throws.
     */
    @Inject
    lateinit var fpsdkConfig: StateFlow<FPSDKConfig>

    @Inject
    lateinit var errorHandler: SecureDepositErrorHandler

    @Inject
    lateinit var urlLoadingHandler: SecureDepositUrlLoadingHandler

    @Inject
    lateinit var secureBrowserManager: SecureBrowserManager

    @Inject
    lateinit var showGenericWebViewFragmentUseCase: ShowGenericWebViewFragmentUseCase

    /**
     * Set when injection fails in onCreate (the SDK graph is gone, e.g. after process death); the
     * uninjected fields and the view model are then never touched.
     */
    private var injectionErrorOccurred = false

    /**
     * Compose state that only the page-loaded listener sets; reading it inside setContent makes
     * the layout recompose, swapping the progress bar for the web view.
     */
    private val isPageLoaded = mutableStateOf(false)

    override val disableSwipeDownDismiss = true

    override fun getTheme(): Int = R.style.FullScreenTheme
    override val isFullScreen = true

    /**
     * Read from the arguments on each access, not cached; null when there are no arguments, the
     * key is missing or createInstance stored a null config. API 33 and later use the typed
     * getParcelable, older versions the deprecated untyped one with a cast.
     */
    private val secureDepositConfig: SecureDepositConfig?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(SECURE_DEPOSIT_CONFIG_KEY, SecureDepositConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(SECURE_DEPOSIT_CONFIG_KEY) as SecureDepositConfig?
        }

    /**
     * The factory runs lazily on first access and reads fpsdkConfig.value at that moment, so the
     * view model gets that value, not the flow. It must not be touched before injection succeeds,
     * which is why onDestroyView and onDismiss check injectionErrorOccurred first.
     */
    val secureDepositViewModel: SecureDepositViewModel by viewModels {
        SecureDepositViewModel.factory(fpsdkConfig.value, secureDepositConfig, errorHandler, urlLoadingHandler)
    }

    /**
     * Ends the deposit as canceled by the user; [reason] tells the back button and the close
     * button apart.
     */
    fun cancelSecureDeposit(reason: String) {
        // If this result reaches secureDepositResultFlow's replay cache, onDismiss finds it there
        // and posts no extra "Dismissed" cancel.
        secureDepositViewModel.setSecureDepositResult(SecureDepositResult.SecureDepositCanceled(reason))
        secureBrowserManager.resetToInitialState()
    }

    /**
     * Called once a Trustly OAuth in the secure browser has completed: the page goes on to
     * Trustly's choose-account step.
     */
    fun returnFromTrustlyOAuth() {
        // Runs a function defined by the loaded page through a javascript: URL; the safe call
        // makes this a no-op while the view model holds no web view.
        secureDepositViewModel.webView?.loadUrl("javascript:window.proceedToTrustlyChooseAccount();")
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createWebView(context: Context): WebView = WebView(context).apply {
        // Returning false leaves the touch to the web view; only ACTION_UP is reported to the
        // activity as a user interaction, so each finished gesture counts once.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                this@SecureDepositWebViewFragment.activity?.onUserInteraction()
            }
            false
        }
        // The chrome client and the view client get the same URL-loading and error handlers, and
        // the view client is built around the chrome client.
        val webChromeClient = DKWebChromeClient.Builder.with(secureDepositViewModel)
            .setOnOverrideUrlLoadingListener(urlLoadingHandler)
            .setOnWebViewErrorListener(errorHandler)
            .build()
        val webViewClient = DKWebViewClient.Builder.with(secureDepositViewModel, webChromeClient)
            .setOnPageLoadedListener(object : OnPageLoadedListener {
                override fun loaded() {
                    // Flips the state read in layout(): the progress bar animates out and the
                    // AndroidView update makes the web view visible.
                    isPageLoaded.value = true
                }
            })
            .setOnOverrideUrlLoadingListener(urlLoadingHandler)
            .setOnWebViewErrorListener(errorHandler)
            .build()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(Color.TRANSPARENT)
        // configure attaches the clients and view model before LoadWebViewAction is invoked;
        // javaScriptCanOpenWindowsAutomatically is set after both, so this assignment wins over
        // any value they set.
        configure(secureDepositViewModel, webViewClient, webChromeClient)
        LoadWebViewAction(this@SecureDepositWebViewFragment).invoke(this)
        settings.javaScriptCanOpenWindowsAutomatically = true
        // The view model keeps this reference; returnFromTrustlyOAuth calls into it and
        // onDestroyView tears it down through it.
        secureDepositViewModel.webView = this
    }

    private fun layout() = ComposeView(requireContext()).apply {
        setContent {
            val context = LocalContext.current
            // remember keeps one web view across recompositions, so a change of pageLoaded does
            // not build another; a later onCreateView creates a new ComposeView and with it a
            // fresh web view.
            val webView = remember { CreateWebViewAdapter(this@SecureDepositWebViewFragment).invoke(context) }
            val pageLoaded by isPageLoaded
            // Takes over the system back press while this content is composed.
            BackHandler(onBack = BackButtonAction(this@SecureDepositWebViewFragment))
            Column {
                FinplatHeader(
                    FinplatHeaderConfig(
                        titleStringId = R.string.secure_deposit_title,
                        shouldDisplayCloseButton = true,
                        dismissHandler = CloseButtonAction(this@SecureDepositWebViewFragment),
                    )
                )
                // The weight gives the web view area all the height left under the header.
                Box(modifier = Modifier.weight(1f)) {
                    Column {
                        // The Box stacks its children, so this column lies beneath the web view
                        // and shows through only while the web view is INVISIBLE; the bar is
                        // pinned to the bottom of the area.
                        AnimatedVisibility(visible = !pageLoaded) {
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
                    // INVISIBLE rather than GONE keeps the web view laid out at full size while it
                    // loads; update reruns whenever pageLoaded changes.
                    AndroidView(
                        factory = { webView },
                        modifier = Modifier.fillMaxSize(),
                        update = { it.visibility = if (pageLoaded) View.VISIBLE else View.INVISIBLE }
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Only an IllegalStateException is caught; any other exception from injection
            // propagates.
            InjectorProvider.getInstance().depositComponent().create().injectSecureDepositWebViewFragment(this)
        } catch (e: IllegalStateException) {
            injectionErrorOccurred = true
            DkLog.e("FPSDK", "SecureDepositWebViewFragment - injectionErrorOccurred")
            // The request key and bundle key must match exactly what the result listener
            // registers; onDismiss posts under the same pair.
            setFragmentResult(
                "FP SDK Secure Deposit WebView",
                bundleOf(
                    "FP SDK Secure Deposit Result" to SecureDepositResult.SecureDepositFailed(
                        message = "SDK was not initialized before usage, likely due to process death"
                    )
                )
            )
            // Returning right after dismiss means the collectors below are never launched when
            // injection failed.
            dismiss()
            return
        }
        // Each collector runs only while the fragment is resumed.
        lifecycleScope.launch { observeSecureDepositResults() }
        lifecycleScope.launch { observeSecureBrowserStates() }
        lifecycleScope.launch { observeFpEvents() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = if (!injectionErrorOccurred) {
        // Runs only if the dialog already exists when the view is created.
        dialog?.window?.let { it.attributes.windowAnimations = R.style.FullScreenTheme }
        layout()
    } else {
        // A bare placeholder: nothing is composed, so neither the web view nor the view model is
        // created.
        View(context)
    }

    override fun onDestroyView() {
        if (!injectionErrorOccurred) {
            // Tears the web view down before the view model drops its reference. This is skipped
            // after a failed injection, because touching the view model would run its factory with
            // uninjected fields.
            secureDepositViewModel.webView?.teardown()
            secureDepositViewModel.clearViewReference()
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A sheet closed without any result (e.g. by the system) still ends the waiting flow.
        if (!injectionErrorOccurred && secureDepositViewModel.secureDepositResultFlow.replayCache.isEmpty()) {
            setFragmentResult(
                "FP SDK Secure Deposit WebView",
                bundleOf("FP SDK Secure Deposit Result" to SecureDepositResult.SecureDepositCanceled("Dismissed"))
            )
        }
        super.onDismiss(dialog)
    }

    companion object {
        private const val SECURE_DEPOSIT_CONFIG_KEY = "secureDepositConfig"
        private const val SUCCESSFUL_DEPOSIT_PATH = "securedepositsuccess"

        /**
         * The config, even null, goes into the arguments, so it is read back after the fragment is
         * recreated.
         */
        fun createInstance(secureDepositConfig: SecureDepositConfig?): SecureDepositWebViewFragment =
            SecureDepositWebViewFragment().apply {
                arguments = bundleOf(SECURE_DEPOSIT_CONFIG_KEY to secureDepositConfig)
            }

        /**
         * The deep link the page navigates to after a successful deposit, built from the app's
         * deep link prefix the same way as the secure browser callback: `scheme://securedepositsuccess`
         * or `scheme://host/securedepositsuccess`.
         */
        fun getSuccessfulDepositDeeplink(deepLinkPrefix: String): String {
            val uri = Uri.parse(deepLinkPrefix)
            val builder = Uri.Builder().scheme(uri.scheme)
            val host = uri.host
            if (host.isNullOrBlank()) {
                // Here the constant becomes the authority, sitting where a host would.
                builder.authority(SUCCESSFUL_DEPOSIT_PATH)
            } else {
                builder.authority(host)
                builder.appendPath(SUCCESSFUL_DEPOSIT_PATH)
            }
            return builder.build().toString()
        }
    }
}
