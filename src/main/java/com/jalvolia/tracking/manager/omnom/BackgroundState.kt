/*
 * Exposes a backgrounded flag as a StateFlow, readable now or collected.
 */
package com.jalvolia.tracking.manager.omnom

import kotlinx.coroutines.flow.StateFlow

interface BackgroundState {
    val isBackgrounded: StateFlow<Boolean>
}
