package com.jalvolia.casino.navigation

import com.jalvolia.mobilebase.common.ui.navigation.top.OneDkTitleViewMode

/**
 * Provides the top bar title mode for [AppLobby].
 */
private object AppLobbyTitleModeProvider : () -> OneDkTitleViewMode {
    override fun invoke(): OneDkTitleViewMode = OneDkTitleViewMode.ImageOnly
}
