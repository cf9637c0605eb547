package com.jalvolia.financialplatformsdk.deposit.fragment

import android.content.Context
import com.jalvolia.mobilebase.DKObservableWebview

/**
 * Wraps [webView] into an Android [androidx.compose.ui.viewinterop.AndroidView] factory lambda
 * that simply returns it.
 */
fun webViewFactory(
    webView: DKObservableWebview,
): (Context) -> DKObservableWebview = { webView }
