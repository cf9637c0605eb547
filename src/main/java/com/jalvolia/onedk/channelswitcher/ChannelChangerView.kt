/*
 * Draws the header's channel-switcher control: the current app's logo, an optional notification
 * badge over it, and a caret that flips when the drawer opens. All of its inputs are read from the
 * shared store. Tapping the logo or the caret dispatches OnChannelSwitcherTapped to the store and
 * then runs the caller's onTap callback. A wiggle flag in the store makes the logo and its badge
 * rock back and forth.
 */
package com.jalvolia.onedk.channelswitcher

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.onedk.GlobalHeaderActions
import com.jalvolia.onedk.LocalOneDkStore
import com.jalvolia.onedk.R
import com.jalvolia.onedk.notification.NotificationCountView
import com.jalvolia.onedk.redux.rememberDispatch
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.style.button_corner_radius
import com.jalvolia.onedk.style.button_size
import com.jalvolia.onedk.style.grey900
import com.jalvolia.onedk.style.spacing_16
import com.jalvolia.onedk.style.spacing_4
import com.jalvolia.onedk.style.White

/**
 * Picks a logo drawable for each of the five AppName values listed here. Any name that is not in
 * this map falls back to R.drawable.dfs when the logo is drawn.
 */
private val appToImageMap = mapOf(
    AppName.SB to R.drawable.sb,
    AppName.DFS to R.drawable.dfs,
    AppName.PICK6 to R.drawable.cashpicks,
    AppName.CASINO to R.drawable.casino,
    AppName.GNOG to R.drawable.gnog
)

@Composable
fun ChannelChangerView(onTap: () -> Unit) {

    val scope = rememberCoroutineScope()
    val dispatch = rememberDispatch(LocalOneDkStore)
    // Each of these values is a store slice read through property delegation, and all of them
    // share the one coroutine scope created above.
    val appName by rememberSelectedState(LocalOneDkStore, { it.channelSwitcherData.appName }, scope)
    val shouldRoundLogoCorners by rememberSelectedState(LocalOneDkStore, { it.channelSwitcherData.shouldRoundLogoCorners }, scope)
    val isDrawerOpen by rememberSelectedState(LocalOneDkStore, { it.channelSwitcherState.isDrawerOpen }, scope)
    val isShowPip by rememberSelectedState(LocalOneDkStore, { it.channelSwitcherState.isShowPip }, scope)
    val pipValue by rememberSelectedState(LocalOneDkStore, { it.channelSwitcherState.pipValue }, scope)
    val isWiggling by rememberSelectedState(LocalOneDkStore, { it.channelSwitcherState.isWiggling }, scope)
    val isChannelChangerEnabled by rememberSelectedState(LocalOneDkStore, { it.isChannelChangerEnabled }, scope)
    val isDarkMode by rememberSelectedState(LocalOneDkStore, { it.isDarkMode }, scope)

    // Animates between 0 and 180 degrees when isDrawerOpen changes, so the caret turns upside down
    // while the drawer is open and turns back when it closes.
    val rotationAngle: Float by animateFloatAsState(if (isDrawerOpen) 180f else 0f)

    // Rocks the logo back and forth while wiggling is active
    val animatedAngle = if (isWiggling) {
        // The angle swings from -3 to 3 degrees over 300 ms, then reverses, so one full rock takes
        // 600 ms. The transition is only remembered while isWiggling is true. When the flag turns
        // false, the angle drops straight to 0 with no easing back.
        val angleScale = -3f
        val angleState = rememberInfiniteTransition()
        val angleValue by angleState.animateFloat(
            initialValue = angleScale,
            targetValue = -angleScale,
            animationSpec = infiniteRepeatable(
                animation = tween(300, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
        angleValue
    } else {
        0f
    }

    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The layer rotates the whole box about its centre, so the badge rocks together with the
        // logo.
        Box(
            modifier = Modifier.graphicsLayer {
                rotationZ = animatedAngle
                transformOrigin = TransformOrigin.Center
            }
        ) {
            // The DstIn tint keeps the logo's own pixels and scales their alpha by the surface
            // color's alpha. The clip comes before clickable, so when corners are rounded the tap
            // ripple is rounded too.
            Image(
                painter = painterResource(id = appToImageMap[appName] ?: R.drawable.dfs),
                contentDescription = stringResource(id = R.string.channel_switcher),
                modifier = Modifier
                    .size(button_size)
                    .background(Color.Transparent)
                    .let { if (shouldRoundLogoCorners) it.clip(RoundedCornerShape(button_corner_radius)) else it }
                    .clickable {
                        // The store action is dispatched before the caller's callback runs. The
                        // caret's click handler uses the same order.
                        dispatch(GlobalHeaderActions.OnChannelSwitcherTapped)
                        onTap()
                    }
                    .testTag("button-onedk-channel-changer"),
                colorFilter = ColorFilter.tint(
                    color = MaterialTheme.colors.surface,
                    blendMode = BlendMode.DstIn
                )
            )

            // The badge is placed at the top-end corner of the logo box and shows pipValue.
            if (isShowPip) {
                NotificationCountView(pipValue, Modifier.align(Alignment.TopEnd))
            }
        }
        // This flag hides only the caret. The logo stays clickable whether or not the flag is set.
        if (isChannelChangerEnabled) {
            // Padding is applied inside the 16-unit size, so the caret draws in a smaller area.
            // The SrcIn tint replaces its colors with white in dark mode and grey900 otherwise,
            // keeping the caret's shape.
            Image(
                painter = painterResource(id = R.drawable.caretdown),
                contentDescription = "close",
                modifier = Modifier
                    .size(spacing_16)
                    .padding(start = spacing_4)
                    .clip(RoundedCornerShape(button_corner_radius))
                    .clickable {
                        dispatch(GlobalHeaderActions.OnChannelSwitcherTapped)
                        onTap()
                    }
                    .graphicsLayer { rotationZ = rotationAngle }
                    .testTag("button-onedk-channel-changer-caret"),
                colorFilter = ColorFilter.tint(
                    color = if (isDarkMode) White else grey900,
                    blendMode = BlendMode.SrcIn,
                ),
            )
        }
    }
}

@Preview
@Composable
private fun ccPreview() {
    // The preview passes a no-op onTap, so taps still dispatch to the store but trigger no
    // callback.
    ChannelChangerView {

    }
}
