/*
 * Wraps the url in a Bundle under the "GenericWebViewUrl" key, attaches it as the arguments of a
 * new GenericWebViewFragment and shows that fragment, but only when the url is not blank.
 */
package com.jalvolia.financialplatformsdk.domain.usecase

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.jalvolia.financialplatformsdk.presentation.fragment.GenericWebViewFragment

class ShowGenericWebViewFragmentUseCase {
    operator fun invoke(url: String, context: Context) {
        val bundle = Bundle().apply {
            putString("GenericWebViewUrl", url)
        }
        val genericWebViewFragment = GenericWebViewFragment().apply {
            arguments = bundle
        }
        if (url.isNotBlank()) {
            // The context must be a FragmentActivity, or the cast throws ClassCastException.
            genericWebViewFragment.show((context as FragmentActivity).supportFragmentManager, "generic webview fragment")
        }
    }
}
