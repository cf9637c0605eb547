package com.jalvolia.casino.navigation

import android.content.Intent
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras

/**
 * Launches the login flow from a deep link intent.
 */
private class DeepLinkLoginLauncher(
    private val launcher: (APSDKEntryPoint, AuthExtras) -> Unit,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        launcher(APSDKEntryPoint.LOGIN, AuthExtras())
    }
}
