/*
 * Suspends until the flow holds a non-null value, then returns the first such value, logging each
 * stage.
 */
package com.jalvolia.mobilebase.common.startup

import com.jalvolia.libraries.logging.DkLog

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Returns at once if the current value is already non-null, because a StateFlow hands new
 * collectors its current value.
 */
suspend fun <T: Any> MutableStateFlow<T?>.onceWhenNotNull(): T {
    return this
        .onEach { DkLog.d("onceWhenNotNull", "Upstream Emit") }
        .filterNotNull()
        .onEach { DkLog.d("onceWhenNotNull", "Non-null Emit") }
        .distinctUntilChanged()
        .onEach { DkLog.d("onceWhenNotNull", "Took 1") }
        .first()
}
