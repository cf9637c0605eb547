/*
 * Lets the fragment's createWebView be passed wherever a (Context) -> WebView factory is expected.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment

import android.content.Context
import android.webkit.WebView

internal class GenericWebViewFragmentCreateWebView(
    @JvmField
    val fragment: GenericWebViewFragment
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView = fragment.createWebView(context)
}
