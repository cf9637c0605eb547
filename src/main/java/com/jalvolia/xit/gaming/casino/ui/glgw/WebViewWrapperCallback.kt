package com.jalvolia.xit.gaming.casino.ui.glgw

/**
 * No-op Boolean callback passed to [WebViewWrapper].
 */
internal object WebViewWrapperCallback : (Boolean) -> Unit {
    /**
     * The body is empty, so the Boolean value passed in is discarded.
     */
    override fun invoke(value: Boolean) {
    }
}
