/*
 * Adapts a DefaultContractConfig into the ContractConfig that CombinedWebViewContractImpl expects,
 * turning contract navigation events into app routes or deeplinks on the main thread. Logout,
 * location and tracking callbacks pass straight through, and closing the webview does nothing.
 * Document-upload permission requests also open a camera permission screen.
 */
package com.jalvolia.mobilebase.webview

import android.Manifest
import com.jalvolia.mobilebase.contracts.CombinedWebViewContractImpl
import com.jalvolia.mobilebase.contracts.ContractConfig
import com.jalvolia.mobilebase.contracts.ContractEvents
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DefaultWebViewContract(
    private val config: DefaultContractConfig
) : CombinedWebViewContractImpl(
    ContractConfig(
        context = config.context,
        navigate = { event, value ->
            CoroutineScope(Dispatchers.Main).launch {
                // Each event launches a new Dispatchers.Main coroutine, so the navigate callbacks
                // run on the UI thread; events other than these three are ignored.
                when (event) {
                    ContractEvents.LOGIN -> {
                        config.navigate(MobileBaseScreen.Login.route, null, null)
                    }
                    ContractEvents.CONTACT_US -> {
                        config.navigateDeeplink("${config.deeplinkPrefix.toDeeplinkSegment()}/$value")
                    }
                    ContractEvents.WEBVIEW -> {
                        // The string template turns value into text, whatever its type, before the
                        // route is built.
                        val combinedWebviewRoute = MobileBaseScreen.WebView.withUrl("$value")
                        config.navigate(combinedWebviewRoute, null, null)
                    }
                    else -> {}
                }
            }
        },
        logout = config.logout,
        requestLocation = config.requestLocation,
        closeWebview = {
            // No-op
        },
        trackEvent = config.trackEvent
    )
) {
    override fun onGetDocUploadPermissions(eventName: String) {
        // Keeps the base handling, then opens the permissions screen with CAMERA as its argument.
        super.onGetDocUploadPermissions(eventName)
        // Opens the permissions screen asking for camera access
        CoroutineScope(Dispatchers.Main).launch {
            val permissionsRoute = MobileBaseScreen.Permissions.addArguments(arrayOf(Manifest.permission.CAMERA))
            config.navigate(permissionsRoute, null, null)
        }
    }
}
