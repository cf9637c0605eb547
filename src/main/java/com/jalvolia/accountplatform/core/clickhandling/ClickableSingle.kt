package com.jalvolia.accountplatform.core.clickhandling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A composable function that provides a debounced click event handling utility.
 *
 * This function takes an `onClick` lambda as an argument and returns a new lambda that
 * processes the click event through the `OnClickEventDebounceCutter`. The cutter ensures
 * that rapid successive clicks are debounced, and only the first event in a short interval
 * is processed.
 *
 * @param onClick The original lambda to be executed on a click event.
 * @return A lambda that debounces the click event handling, ensuring only the first event
 *         in a short interval triggers the `onClick` callback.
 */
@Composable
fun clickableSingle(onClick: () -> Unit): () -> Unit {
    // remember keeps one cutter per call site, so its last-click time survives recomposition; a
    // fresh cutter each time would let every click through.
    val cutter = remember { OnClickEventDebounceCutter.get() }
    return { cutter.processEvent(onClick) }
}
