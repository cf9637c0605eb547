package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.accountplatform.accountpage.presentation.state.SessionTimeState

/**
 * Composable lambda singletons that show [AccountPageSessionTimeView] with sample content.
 */
internal object ComposableSingletonsAccountPageSessionTimeView {

    /**
     * Shows [AccountPageSessionTimeView] with a default [SessionTimeState].
     */
    val lambda1: @Composable () -> Unit

    init {
        // SessionTimeState() uses only its defaults, so the view shows its initial state and gets
        // no live session data.
        lambda1 = { AccountPageSessionTimeView(state = SessionTimeState()) }
    }

}
