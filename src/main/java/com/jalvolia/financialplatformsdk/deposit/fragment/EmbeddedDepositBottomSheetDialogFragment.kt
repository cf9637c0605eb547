/*
 * The host creates the sheet through createInstance, which stores the deposit URL in the
 * arguments, and the lazily built view model reads that URL. onCreate must inject first. If
 * injection fails, it reports an Error result, dismisses the sheet and sets
 * injectionErrorOccurred. Every later callback here checks that flag before touching the view
 * model. Otherwise onCreateView builds a WebView wired to the view model and wraps it in Compose
 * content driven by the view model's state. onDestroyView tears that WebView down, and onDismiss
 * turns the final state into the fragment result.
 */
package com.jalvolia.financialplatformsdk.deposit.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalvolia.financialplatformsdk.R
import com.jalvolia.financialplatformsdk.deposit.result.EmbeddedDepositResult
import com.jalvolia.financialplatformsdk.deposit.state.EmbeddedDepositState
import com.jalvolia.financialplatformsdk.deposit.viewmodel.EmbeddedDepositViewModel
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.util.teardown
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKObservableWebview
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.client.listener.OnPageLoadedListener
import com.jalvolia.mobilebase.configure
import com.jalvolia.mobilebase.load
import java.net.URL
import kotlinx.coroutines.launch

/**
 * The quick (embedded) deposit sheet (J25): the deposit page in a bottom sheet over a dimmed
 * screen. The sheet expands once the page has loaded, any tap outside it closes it, and the page's
 * bridge messages end it through [EmbeddedDepositViewModel]'s state. The outcome is an
 * [EmbeddedDepositResult] fragment result under "FP SDK Embedded Deposit WebView".
 */
class EmbeddedDepositBottomSheetDialogFragment : DialogFragment() {

    /**
     * Set when the SDK graph is missing in onCreate (e.g. after process death); the view model is
     * then never built.
     */
    private var injectionErrorOccurred = false

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var webView: DKObservableWebview? = null

    /**
     * Read from the arguments on every access, with an empty-string fallback when the key is
     * absent.
     */
    private val embeddedDepositUrl: String
        get() = requireArguments().getString(EMBEDDED_DEPOSIT_URL_KEY).orEmpty()

    /**
     * Built on first access and scoped to this fragment; each use shown here happens only after
     * injection succeeded.
     */
    internal val embeddedDepositViewModel: EmbeddedDepositViewModel by viewModels {
        EmbeddedDepositViewModel.factory(embeddedDepositUrl)
    }

    override fun getTheme(): Int = R.style.EmbeddedDepositTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            InjectorProvider.getInstance().injectEmbeddedDepositBottomSheetDialogFragment(this)
        } catch (e: IllegalStateException) {
            injectionErrorOccurred = true
            DkLog.e("FPSDK", "EmbeddedDepositBottomSheetDialogFragment - injectionErrorOccurred")
            // Sent under the same request key as a normal outcome. onDismiss skips its own result
            // when the flag is set, so the caller gets this Error only.
            setFragmentResult(
                TAG_EMBEDDED_DEPOSIT,
                bundleOf(
                    RESULT_EMBEDDED_DEPOSIT to EmbeddedDepositResult.Error(
                        message = "SDK was not initialized before usage, likely due to process death",
                        embeddedDepositUrl = embeddedDepositUrl,
                    )
                )
            )
            dismiss()
            return
        }
        // Both collectors run only while the sheet is resumed.
        lifecycleScope.launch { observeDepositStateWhileResumed() }
        lifecycleScope.launch { observeActivityRunnableWhileResumed() }
    }

    /**
     * The clients report page events to the view model, the page loads the view model's url, and
     * the view model then keeps a reference to this WebView. java.net.URL throws
     * MalformedURLException for a url without a known scheme.
     */
    private fun createWebView(): DKObservableWebview = DKObservableWebview(requireContext()).apply {
        val viewModel = embeddedDepositViewModel
        val webChromeClient = DKWebChromeClient.Builder.with(viewModel).build()
        val webViewClient = DKWebViewClient.Builder.with(viewModel, webChromeClient)
            .setOnPageLoadedListener(object : OnPageLoadedListener {
                override fun loaded() {
                    viewModel.onPageLoaded()
                }
            })
            .build()
        // Lets what is drawn behind the WebView show through wherever the page itself is
        // transparent.
        setBackgroundColor(Color.TRANSPARENT)
        configure(viewModel, webViewClient, webChromeClient)
        load(URL(viewModel.url), viewModel)
        viewModel.webView = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // After an injection failure the view model cannot be built, so an empty View is returned
        // while the dismiss completes.
        if (injectionErrorOccurred) return View(context)
        // Also stored in the field so that onDestroyView can tear this same instance down.
        val webView = createWebView().also { webView = it }
        return ComposeView(requireContext()).apply {
            setContent {
                EmbeddedDepositContent(
                    fragment = this@EmbeddedDepositBottomSheetDialogFragment,
                    state = embeddedDepositViewModel.state.collectAsState(),
                    webView = webView,
                )
            }
        }
    }

    override fun onDestroyView() {
        if (!injectionErrorOccurred) {
            // Teardown runs before super.onDestroyView. clearViewReference undoes the webView
            // assignment made in createWebView.
            webView?.teardown()
            webView = null
            embeddedDepositViewModel.clearViewReference()
        }
        super.onDestroyView()
    }

    /**
     * Reports the outcome: the Closed state's result, or Canceled when the sheet went away before
     * the page ended the deposit.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!injectionErrorOccurred) {
            // Example: a Closed state carries its result, which is sent as is. Any other state,
            // such as a tap outside while the page is still loading, sends Canceled with this URL.
            val result = (embeddedDepositViewModel.state.value as? EmbeddedDepositState.Closed)?.result
                ?: EmbeddedDepositResult.Canceled(embeddedDepositUrl = embeddedDepositUrl)
            setFragmentResult(TAG_EMBEDDED_DEPOSIT, bundleOf(RESULT_EMBEDDED_DEPOSIT to result))
        }
        super.onDismiss(dialog)
    }

    companion object {
        private const val EMBEDDED_DEPOSIT_URL_KEY = "embeddedDepositUrl"
        /**
         * The request key the host listens on; RESULT_EMBEDDED_DEPOSIT is the bundle key that
         * holds the EmbeddedDepositResult.
         */
        private const val TAG_EMBEDDED_DEPOSIT = "FP SDK Embedded Deposit WebView"
        private const val RESULT_EMBEDDED_DEPOSIT = "FP SDK Embedded Deposit Result"

        /**
         * Puts url in the arguments that embeddedDepositUrl reads. Fragment arguments are restored
         * when the fragment is recreated, so the URL survives recreation.
         */
        fun createInstance(url: String): EmbeddedDepositBottomSheetDialogFragment =
            EmbeddedDepositBottomSheetDialogFragment().apply {
                arguments = bundleOf(EMBEDDED_DEPOSIT_URL_KEY to url)
            }
    }
}
