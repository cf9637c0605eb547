/*
 * Places the caller's existing webview in the sheet as a full-width, content-height Android view,
 * followed by a one-dp spacer.
 */
package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.jalvolia.mobilebase.DKObservableWebview

/**
 * Renders the embedded WebView inside the sheet body.
 */
@Composable
fun ColumnScope.WebViewContent(webView: DKObservableWebview) {
    Column {
        // The factory returns the same webview instance rather than creating one, and there is no
        // update block, so recomposition never reconfigures it.
        AndroidView(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            factory = webViewFactory(webView),
        )
        Spacer(Modifier.height(1.dp))
    }
}
