package com.jalvolia.accountplatform

import com.jalvolia.libraries.logging.DkLog

/**
 * Logs the event names passed to the native callback handler
 * set up when the view models are initialized.
 */
internal object InitViewModelsEventLogger : (String) -> Unit {
    override fun invoke(eventName: String) {
        // Logged under the APWebViewActivity tag so entries group with that activity's logs.
        DkLog.d("APWebViewActivity", "native callback handler triggered: $eventName")
    }
}
