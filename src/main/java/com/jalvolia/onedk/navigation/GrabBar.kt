/*
 * Draws a small pill-shaped drag handle in translucent white at a fixed spacing_56 by spacing_6
 * size, and offers a design-tool preview of it.
 */
package com.jalvolia.onedk.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.onedk.GlobalHeaderState
import com.jalvolia.onedk.LocalOneDkStore
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.style.spacing_56
import com.jalvolia.onedk.style.spacing_6
import com.jalvolia.onedk.style.White

@Composable
fun GrabBar(modifier: Modifier = Modifier) {
    val scope = rememberCoroutineScope()
    val isDarkMode by rememberSelectedState(LocalOneDkStore,
        { state: GlobalHeaderState -> state.channelSwitcherData.isDarkMode },
        scope,
    )

    // RoundedCornerShape(50) is a percentage, so with a height of spacing_6 the corners round to
    // half the height and both ends come out fully semicircular; the caller's modifier is chained
    // last, after the fixed size, clip and background.
    Box(
        modifier = Modifier
            .width(spacing_56)
            .height(spacing_6)
            .clip(RoundedCornerShape(50))
            .background(White.copy(alpha = 0.3f))
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) { }
}

@Composable
@Preview
private fun GrabBarPreview() {
    // Renders the bar with the default Modifier only.
    GrabBar()
}
