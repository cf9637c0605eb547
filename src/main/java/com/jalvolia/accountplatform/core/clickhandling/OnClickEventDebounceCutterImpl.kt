/*
 * Runs a click only if at least 300 ms passed since the previous click, whether that click ran or
 * was dropped.
 */
package com.jalvolia.accountplatform.core.clickhandling

class OnClickEventDebounceCutterImpl : OnClickEventDebounceCutter {

    private var lastEventTimeMs: Long = 0

    override fun processEvent(event: () -> Unit) {
        if (getNow() - lastEventTimeMs >= DEBOUNCE_INTERVAL) {
            event()
        }
        // This is updated even for dropped clicks, so clicks at 1000, 1200 and 1450 ms run only
        // the first.
        lastEventTimeMs = getNow()
    }

    private fun getNow(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        const val DEBOUNCE_INTERVAL = 300L
    }
}
