/*
 * Stores a pending deep-link intent, its handler and a flag for whether it can be handled now.
 */
package com.jalvolia.mobilebase.common.startup

import android.content.Intent

interface DeferredDeepLinkHandlerProvider {
    var deferredDeepLink: Intent?
    var deferredDeepLinkHandler: ((Intent) -> Unit)?
    var canHandleDeepLinkNow: Boolean
}
