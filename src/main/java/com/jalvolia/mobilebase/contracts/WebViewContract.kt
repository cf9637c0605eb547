/*
 * Defines one callback per V1Payloads message type, each receiving that type's payload object.
 */
package com.jalvolia.mobilebase.contracts

interface WebViewContract {
    fun onBridgeInitialized(payloads: V1Payloads.DKJsBridgeInitialized)
    fun onNativeShare(payloads: V1Payloads.NativeShare)
    fun onOpenNewWebview(payloads: V1Payloads.OpenNewWebview)
    fun onNativeLog(payloads: V1Payloads.NativeLog)
    fun onLogin(payloads: V1Payloads.Login)
    fun onLogout(payloads: V1Payloads.Logout)
    fun onRefreshCookies(payloads: V1Payloads.RefreshCookies)
    fun onGeolocateOnApp(payloads: V1Payloads.GeolocateOnApp)
    fun onOpenEmailClient(payloads: V1Payloads.OpenEmailClient)
    fun onOpenNativeContactUs(payloads: V1Payloads.OpenNativeContactUs)
    /**
     * Only dismiss has a default empty body, so implementers need not override it; every other
     * callback must be implemented.
     */
    fun dismiss(payloads: V1Payloads.Dismiss) {}
}
