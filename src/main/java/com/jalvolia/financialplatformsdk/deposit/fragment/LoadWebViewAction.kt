package com.jalvolia.financialplatformsdk.deposit.fragment

import android.webkit.WebView
import com.jalvolia.mobilebase.load
import java.net.URL

/**
 * Manages the loading of a URL into a [WebView] within the [SecureDepositWebViewFragment].
 *
 * This class triggers the loading of the URL provided by the [SecureDepositViewModel]
 *
 * @param fragment The instance of [SecureDepositWebViewFragment] initiating the WebView loading process.
 */
internal class LoadWebViewAction(
    private val fragment: SecureDepositWebViewFragment
) : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        // java.net.URL throws MalformedURLException when the view model's url has no protocol or
        // an unknown one, so nothing loads in that case.
        view.load(
            URL(fragment.secureDepositViewModel.url),
            fragment.secureDepositViewModel
        )
    }
}
