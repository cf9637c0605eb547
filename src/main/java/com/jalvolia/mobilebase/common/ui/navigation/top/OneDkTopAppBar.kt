package com.jalvolia.mobilebase.common.ui.navigation.top

import androidx.compose.runtime.Composable
import com.jalvolia.onedk.GlobalHeaderView

// Content lambda that renders the global header
internal val globalHeaderContent: @Composable () -> Unit = { GlobalHeaderView() }
