package com.jalvolia.accountplatform.accountpage.presentation.clickhandling

/**
 * cuts onClick event of the view with some fixed time interval
 */
class OnClickEventDebounceCutterImpl : OnClickEventDebounceCutter {
    /**
     * Starting at 0 means the first click always passes.
     */
    private var lastEventTimeMs: Long = 0

    /**
     * Check whether the timing is too soon to handle event.
     *
     * @param event event to trigger
     */
    override fun processEvent(event: () -> Unit) {
        if (getNow() - lastEventTimeMs >= DEBOUNCE_INTERVAL) {
            event()
        }

        // Set after event() runs, and even for skipped clicks, so taps every 200 ms after the
        // first are all dropped.
        lastEventTimeMs = getNow()
    }

    /**
     * Returns the current time in milliseconds.
     *
     * @return The current time in milliseconds.
     */
    private fun getNow() = System.currentTimeMillis()

    companion object {
        const val DEBOUNCE_INTERVAL = 300L //milliseconds
    }
}
