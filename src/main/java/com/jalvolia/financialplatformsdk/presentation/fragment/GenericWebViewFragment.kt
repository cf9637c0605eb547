/*
 * Shows one page in a full-screen sheet. The URL is read from the arguments on each access, and
 * the view model is built lazily from the injected config flow and that URL. onCreate injects the
 * config flow and dismisses the sheet when injection fails. onCreateView builds the Compose layout
 * only when injection succeeded and the URL is not blank, and onDestroyView checks the same
 * condition before tearing the web view down. Unlike the deposit sheet, no result is posted and no
 * loading indicator is shown.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import com.jalvolia.financialplatformsdk.R
import com.jalvolia.financialplatformsdk.deposit.viewmodel.GenericWebViewViewModel
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.FinplatHeaderConfig
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.presentation.FinplatHeader
import com.jalvolia.financialplatformsdk.util.teardown
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.bottomsheetdialogs.DKWebViewBottomSheetDialogFragment
import com.jalvolia.mobilebase.client.DKWebChromeClient
import com.jalvolia.mobilebase.client.DKWebViewClient
import com.jalvolia.mobilebase.configure
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Full-screen sheet that shows any page (for example a responsible-gaming page opened from a
 * deposit or withdrawal) in a web view under the finplat header. The URL comes from the
 * "GenericWebViewUrl" argument that ShowGenericWebViewFragmentUseCase sets.
 */
internal class GenericWebViewFragment : DKWebViewBottomSheetDialogFragment() {

    /**
     * Passed to the view model factory as the flow itself, not its current value.
     */
    @Inject
    lateinit var fpsdkConfigFlow: StateFlow<FPSDKConfig>

    /**
     * Set when injection fails in onCreate (the SDK was not initialised, e.g. after process
     * death): the sheet then dismisses without reading the uninjected field.
     */
    private var injectionErrorOccurred = false

    override val disableSwipeDownDismiss = true

    override fun getTheme(): Int = R.style.FullScreenTheme
    override val isFullScreen = true

    /**
     * Empty when the argument is missing; a blank URL makes onCreateView return an empty view, so
     * the view model is then never created.
     */
    val webViewUrl: String
        get() = arguments?.getString(GENERIC_WEB_VIEW_URL).orEmpty()

    /**
     * Built on first access, which comes through createWebView from layout(); Uri.parse runs at
     * that point on the current argument.
     */
    internal val genericWebViewViewModel: GenericWebViewViewModel by viewModels {
        GenericWebViewViewModel.factory(fpsdkConfigFlow, Uri.parse(webViewUrl))
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createWebView(context: Context): WebView = WebView(context).apply {
        // Delegates to handleTouch, which never consumes the event.
        setOnTouchListener { view, event -> handleTouch(this@GenericWebViewFragment, view, event) }
        // The clients get no URL-loading, error or page-loaded listeners, unlike the deposit
        // sheet.
        val webChromeClient = DKWebChromeClient.Builder.with(genericWebViewViewModel).build()
        val webViewClient = DKWebViewClient.Builder.with(genericWebViewViewModel, webChromeClient).build()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(Color.TRANSPARENT)
        configure(genericWebViewViewModel, webViewClient, webChromeClient)
        GenericWebViewFragmentLoadWebView(this@GenericWebViewFragment).invoke(this)
        genericWebViewViewModel.webView = this
    }

    private fun layout() = ComposeView(requireContext()).apply {
        setContent {
            val context = LocalContext.current
            // remember keeps one web view for the life of this composition.
            val webView = remember { GenericWebViewFragmentCreateWebView(this@GenericWebViewFragment).invoke(context) }
            BackHandler(onBack = GenericWebViewFragmentLayoutDismiss(this@GenericWebViewFragment))
            Column {
                FinplatHeader(
                    FinplatHeaderConfig(
                        shouldDisplayCloseButton = true,
                        dismissHandler = GenericWebViewFragmentHeaderDismiss(this@GenericWebViewFragment),
                    )
                )
                Box(modifier = Modifier.weight(1f)) {
                    // Shown as soon as it is created; there is no loading state here.
                    AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            InjectorProvider.getInstance().injectGenericWebViewFragment(this)
        } catch (e: IllegalStateException) {
            injectionErrorOccurred = true
            DkLog.e("FPSDK", "GenericWebViewFragment - injectionErrorOccurred")
            // No result is posted on failure; onCreateView then returns an empty view and
            // onDestroyView skips the view model.
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = if (!injectionErrorOccurred && webViewUrl.isNotBlank()) layout() else View(context)

    override fun onDestroyView() {
        // Must match the onCreateView condition: only then was a web view built, so only then is
        // there one to tear down and a view model to touch.
        if (!injectionErrorOccurred && webViewUrl.isNotBlank()) {
            genericWebViewViewModel.webView?.teardown()
            genericWebViewViewModel.clearViewReference()
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Public so the code that opens this sheet can store the URL under the same key.
         */
        const val GENERIC_WEB_VIEW_URL = "GenericWebViewUrl"

        /**
         * Forwards each finished tap (ACTION_UP) to the host activity as a user interaction; the
         * web view still handles the touch.
         */
        @JvmStatic
        fun handleTouch(fragment: GenericWebViewFragment, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                fragment.activity?.onUserInteraction()
            }
            return false
        }
    }
}
