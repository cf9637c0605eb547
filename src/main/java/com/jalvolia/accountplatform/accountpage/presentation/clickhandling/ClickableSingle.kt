package com.jalvolia.accountplatform.accountpage.presentation.clickhandling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Click a composable to guarantee avoid multiple clicks.
 *
 * @param onClick lambda to trigger once
 * @return a lambda to trigger when clicked
 */
@Composable
fun clickableSingle(onClick: () -> Unit): () -> Unit {
    // remember keeps one cutter per call site across recompositions, so the last click time
    // survives; a new cutter each time would never debounce.
    val cutter = remember { OnClickEventDebounceCutter.get() }
    return {
        cutter.processEvent(onClick)
    }
}
