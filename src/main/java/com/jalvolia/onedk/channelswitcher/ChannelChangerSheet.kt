/*
 * Shows a given WebView that fills the sheet, driven by four values selected from the shared
 * store. The view is added only when it is non-null and no web view errors are flagged. While the
 * web app is not ready, the view stays in the layout but is invisible, and a centred loading
 * indicator is drawn over it. When errors are flagged, the view is left out and only the indicator
 * shows. A change to the scroll tick in the store animates the surrounding scroll back to the top.
 */
package com.jalvolia.onedk.channelswitcher

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.jalvolia.onedk.LocalOneDkStore
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.style.grey900
import com.jalvolia.onedk.style.spacing_30
import com.jalvolia.onedk.style.White
import com.jalvolia.onedk.ui.CircularLoadingIndicator

@Composable
fun ChannelChangerSheet(
    view: WebView?
) {
    val coroutineScope = rememberCoroutineScope()
    val hasWebViewErrors by rememberSelectedState(
        LocalOneDkStore,
        { it.channelSwitcherState.hasWebViewErrors },
        coroutineScope
    )
    val scrollToTopTick by rememberSelectedState(
        LocalOneDkStore,
        { it.channelSwitcherState.scrollToTopTick },
        coroutineScope
    )
    val isWebAppReady by rememberSelectedState(
        LocalOneDkStore,
        { it.channelSwitcherState.isWebAppReady },
        coroutineScope
    )
    val isDarkMode by rememberSelectedState(
        LocalOneDkStore,
        { it.channelSwitcherData.isDarkMode },
        coroutineScope
    )
    val scrollState = rememberScrollState()

    // Scroll back to the top whenever the tick changes.
    LaunchedEffect(scrollToTopTick) {
        scrollState.animateScrollTo(0)
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(if (isDarkMode) grey900 else Color.White)
    ) {
        if (view != null && !hasWebViewErrors) {
            AndroidView(
                factory = {
                    view.apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier
                    .verticalScroll(scrollState),
                update = {
                    it.visibility = if (isWebAppReady) View.VISIBLE else View.INVISIBLE
                }
            )
        }
        // This is true on error or before readiness, so with an error flagged the indicator stays
        // up even after the app reports ready.
        if (hasWebViewErrors || !isWebAppReady) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing_30),
                contentAlignment = Alignment.Center
            ) {
                CircularLoadingIndicator(
                    gradient = Brush.sweepGradient(
                        0.0f to White,
                        0.5f to White,
                        1.0f to White
                    )
                )
            }
        }
    }
}
