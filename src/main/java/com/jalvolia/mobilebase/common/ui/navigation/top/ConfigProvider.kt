package com.jalvolia.mobilebase.common.ui.navigation.top

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides the current [OneDkAppBarConfig] as a state flow.
 */
interface ConfigProvider {
    /**
     * A StateFlow always holds a value, so collectors get a config immediately.
     */
    val stateFlow: StateFlow<OneDkAppBarConfig>
}
