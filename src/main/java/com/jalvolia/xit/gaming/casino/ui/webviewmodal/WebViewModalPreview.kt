/*
 * A preview that calls WebViewModalContents with an empty string, true and a sample page title.
 */
package com.jalvolia.xit.gaming.casino.ui.webviewmodal

import androidx.compose.runtime.Composable

@Composable
fun WebViewModalPreview() {
    WebViewModalContents("", true, "PageTitle")
}
