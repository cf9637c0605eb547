/*
 * Callback contract a host implements for legacy web view events. The companion holds the
 * event-name strings, and each handler receives the event name that triggered it. Only
 * onFtuePopupWebview has a default empty body, so it is the one callback implementers may skip.
 */
package com.jalvolia.mobilebase.contracts

/**
 * Used with legacy DKWebView implementations.
 */
interface LegacyWebViewContract {
    /**
     * The constants fall into plain action names, one permission name, names with the _nativeFlow_
     * prefix, and one FTUE popup name. GET_DOC_UPLOAD_PERMISSIONS and
     * NATIVE_FLOW_GET_DOC_UPLOAD_PERMISSIONS differ only by that prefix, so they are distinct
     * strings.
     */
    companion object {
        const val CLOSE_WEB_VIEW = "closeWebView"
        const val LOGOUT = "logout"
        const val LOGOUT_AND_GO_TO_LOGIN_PAGE = "logoutAndGoToLoginPage"

        const val GET_DOC_UPLOAD_PERMISSIONS = "getDocUploadPermissions"

        const val NATIVE_FLOW_LOGIN_CLICKED: String = "_nativeFlow_loginClicked"
        const val NATIVE_FLOW_OPEN_WEB_VIEW: String = "_nativeFlow_openWebView"
        const val NATIVE_FLOW_ACCOUNT_CREATED: String = "_nativeFlow_accountCreated"
        const val NATIVE_FLOW_ACCOUNT_LOCKED: String = "_nativeFlow_accountLocked"
        const val NATIVE_FLOW_ACCOUNT_SETUP: String = "_nativeFlow_accountSetup"
        const val NATIVE_FLOW_CONTACTUS: String = "_nativeFlow_contactUs"
        const val NATIVE_FLOW_KBA_SHOWN: String = "_nativeFlow_kbaShown"
        const val NATIVE_FLOW_AGREEMENTS_SCREEN_SHOWN: String = "_nativeFlow_agreementsScreenShown"
        const val NATIVE_FLOW_GET_DOC_UPLOAD_PERMISSIONS: String =
            "_nativeFlow_getDocUploadPermissions"
        const val NATIVE_FLOW_GET_DOC_SCAN_PERMISSIONS: String =
            "_nativeFlow_getDocScanPermissions"
        const val NATIVE_FLOW_NATIVE_FTUE_COMPLETED: String = "_nativeFlow_nativeFTUECompleted"

        /**
         * Unlike the others, this value is upper case and equals its constant name.
         */
        const val FTUE_POPUP_WEBVIEW_LOGOUT: String = "FTUE_POPUP_WEBVIEW_LOGOUT"
    }

    /**
     * This is the only callback that also receives a URL in addition to the event name.
     */
    fun onOpenWebView(
        url: String,
        eventName: String,
    )

    fun onCloseWebView(eventName: String)

    fun onLoginClicked(eventName: String)

    fun onAccountCreated(eventName: String)

    fun onAccountLocked(eventName: String)

    fun onAccountSetup(eventName: String)

    fun onLogout(eventName: String)

    fun onLogoutAndGoToLoginPage(eventName: String)

    fun onKBAShown(eventName: String)

    fun onAgreementsScreenShown(eventName: String)

    fun onContactUs(eventName: String)

    fun onGetDocUploadPermissions(eventName: String)

    fun onGetDocScanPermissions(eventName: String)

    /**
     * The next callback has an empty default body; every callback above it must be implemented.
     */
    fun onNativeFTUECompleted(eventName: String)

    /**
     * @param eventName A string value to indicate that this listener was triggered from FTUE Popup
     * WebView
     */
    fun onFtuePopupWebview(eventName: String) {
    }
}
