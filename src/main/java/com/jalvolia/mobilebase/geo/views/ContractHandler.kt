/*
 * Implements the web-view contract so that only a geolocate request from the page does real work,
 * by running the callback given at construction. Bridge initialization is logged. Every other
 * message is logged as not needed for location override and otherwise ignored. The handler keeps
 * no state beyond that callback.
 */
package com.jalvolia.mobilebase.geo.views

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.contracts.V1Payloads
import com.jalvolia.mobilebase.contracts.WebViewContract

/**
 * The callback is held for the handler's whole lifetime and runs once per geolocate message.
 */
internal class ContractHandler(private val geoCheckCallback: () -> Unit) : WebViewContract {

    override fun onBridgeInitialized(payloads: V1Payloads.DKJsBridgeInitialized) {
        DkLog.i(TAG, "Bridge Init")
    }

    override fun onGeolocateOnApp(payloads: V1Payloads.GeolocateOnApp) {
        // The payload is never read, so repeated requests each trigger the same check.
        geoCheckCallback.invoke()
    }

    override fun onLogin(payloads: V1Payloads.Login) {
        DkLog.i(TAG, "NOT Required For Location Override")
    }

    override fun onLogout(payloads: V1Payloads.Logout) {
        DkLog.i(TAG, "NOT Required For Location Override")
    }

    override fun onNativeShare(payloads: V1Payloads.NativeShare) {
        DkLog.i(TAG, "NOT Required For Location Override")
    }

    override fun onOpenNativeContactUs(payloads: V1Payloads.OpenNativeContactUs) {
        DkLog.i(TAG, "NOT Required For Location Override")
    }

    override fun onOpenNewWebview(payloads: V1Payloads.OpenNewWebview) {
        DkLog.i(TAG, "NOT Required For Location Override")
    }

    override fun onOpenEmailClient(payloads: V1Payloads.OpenEmailClient) {
        DkLog.i(TAG, "NOT Required For Location Override")
    }

    override fun onNativeLog(payloads: V1Payloads.NativeLog) {
        DkLog.i(TAG, "NOT Required For Location Override")
    }

    override fun onRefreshCookies(payloads: V1Payloads.RefreshCookies) {
        DkLog.i(TAG, "NOT Required For Location Override")
    }
}
