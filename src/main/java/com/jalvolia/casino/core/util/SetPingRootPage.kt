package com.jalvolia.casino.core.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalvolia.mobilebase.tracking.util.MainThreadPingUtil

@Composable
fun SetPingRootPage(screen: String) {
    // DisposableEffect is used instead of LaunchedEffect so that we can react
    // to the composable being destroyed and clear the root page.
    DisposableEffect(Unit) {
        // The same timestamp goes to clearRootPage, and the Unit key keeps a changed screen from
        // registering again.
        val timestamp = System.currentTimeMillis()
        MainThreadPingUtil.setRootScreen(screen, timestamp)

        onDispose {
            MainThreadPingUtil.clearRootPage(screen, timestamp)
        }
    }
}
