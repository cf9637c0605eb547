/*
 * Draws the expanded toolbar's background image, choosing one of four drawables from the shared
 * opt-in state and the theme flag given on each call, and flips a shared highlight flag after
 * every applied composition.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.casino.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect

/**
 * Reading isOptedIn.value inside invoke subscribes this composition to it, so a change redraws
 * with the matching drawable.
 */
internal class ExpandedPCJPToolbarContent(
    private val isOptedIn: State<Boolean>,
    private val highlightState: MutableState<Boolean>,
) : @Composable (Boolean) -> Unit {

    @Composable
    override fun invoke(isDarkTheme: Boolean) {
            // Background depends on the opt-in state and on the theme
            val backgroundImageRes =
                if (isOptedIn.value) {
                    if (isDarkTheme)
                        R.drawable.pcjp_background_check_rect_dark
                    else
                        R.drawable.pcjp_background_check_rect_grey
                } else {
                    if (isDarkTheme)
                        R.drawable.pcjp_background_nocheck_rect_dark
                    else
                        R.drawable.pcjp_background_nocheck_rect_grey
                }
            // SideEffect runs only once a composition is applied, so the flip happens once per
            // applied composition and never in one that is discarded.
            SideEffect { highlightState.value = !highlightState.value }
            Image(
                painterResource(backgroundImageRes),
                null,
                Modifier.padding(top = 20.dp).width(250.dp).alpha(1.0f),
            )
    }
}
