package com.jalvolia.mobilebase.common.manager

/** Used to configure the app ui */
object MbUiConfigManager {
    /** Controls whether the title is shown when the app navigates to a webview or not */
    var showTitleOnWebView = true
}
