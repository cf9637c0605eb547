package com.jalvolia.gaming.common.navigation

import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.jalvolia.mobilebase.common.startup.DeferredDeepLinkHandlerProvider

/**
 * Wraps [NavHostController] so that, while the given [DeferredDeepLinkHandlerProvider] cannot
 * handle deep links yet, the first incoming deep link is stored for later instead of being handled.
 */
internal class GamingNavHostController(
    private val deferredDeepLinkHandlerProvider: DeferredDeepLinkHandlerProvider?,
    context: Context
) : NavHostController(context) {

    init {
        // Lets the provider call back into handleDeepLink later, once it can handle the stored
        // link.
        deferredDeepLinkHandlerProvider?.deferredDeepLinkHandler = { handleDeepLink(it) }
    }

    override fun handleDeepLink(intent: Intent?): Boolean {
        deferredDeepLinkHandlerProvider?.let { provider ->
            if (!provider.canHandleDeepLinkNow) {
                // Only the first blocked deep link is kept. Later ones are dropped while one is
                // pending.
                if (provider.deferredDeepLink == null) {
                    // Stores a copy, so later changes to the caller's intent do not change the
                    // stored one.
                    provider.deferredDeepLink = Intent(intent)
                }
                return false
            }
        }
        return super.handleDeepLink(intent)
    }
}
