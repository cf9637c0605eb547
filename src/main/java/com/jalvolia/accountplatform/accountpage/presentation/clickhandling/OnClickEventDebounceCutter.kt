package com.jalvolia.accountplatform.accountpage.presentation.clickhandling

/**
 * cuts onClick event of the view
 */
interface OnClickEventDebounceCutter {
    /**
     * Check whether the timing is too soon to handle event.
     *
     * @param event event to trigger
     */
    fun processEvent(event: () -> Unit)

    /**
     * This empty companion lets the get() extension be called as OnClickEventDebounceCutter.get().
     */
    companion object
}

/**
 * Creates the default debounce cutter.
 */
fun OnClickEventDebounceCutter.Companion.get(): OnClickEventDebounceCutter = OnClickEventDebounceCutterImpl()
