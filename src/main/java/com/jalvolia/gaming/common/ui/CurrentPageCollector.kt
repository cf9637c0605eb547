/*
 * Writes each page number the collected flow emits into the shared Compose state, replacing the
 * previous value.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class CurrentPageCollector(private val currentPage: MutableState<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        currentPage.value = value
    }
}
