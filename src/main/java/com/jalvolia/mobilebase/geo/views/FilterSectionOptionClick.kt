/*
 * Click handler for one level option: it stores the chosen level in the shared state, notifies the
 * listener with it, then collapses the options by setting the expanded state to false.
 */
package com.jalvolia.mobilebase.geo.views

import androidx.compose.runtime.MutableState
import com.jalvolia.libraries.logging.DkLogLevel

private class FilterSectionOptionClick(
    private val filterOption: DkLogLevel,
    private val onFilterChanged: (DkLogLevel) -> Unit,
    private val valueDelegate: MutableState<DkLogLevel>,
    private val expandedDelegate: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        valueDelegate.value = filterOption
        onFilterChanged(filterOption)
        expandedDelegate.value = false
    }
}
