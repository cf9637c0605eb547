/*
 * Draws the header's login button and reads the current app name from the store under
 * LocalOneDkStore to decide the layout. Listed apps also get ProfileView beside the button. GNOG
 * gets a yellow background and every other app gets green. Taps go through debouncedClickable to
 * the optional callback. The preview helpers wrap the button in a StoreProvider backed by a mock
 * GlobalHeaderViewModel store to show dark, light and GNOG variants.
 */
@file:JvmName("LoginButtonViewKt")

package com.jalvolia.onedk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalvolia.onedk.channelswitcher.AppName
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.profile.ProfileView
import com.jalvolia.onedk.redux.StoreProvider
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.style.button_corner_radius
import com.jalvolia.onedk.style.button_spacing
import com.jalvolia.onedk.style.Green400
import com.jalvolia.onedk.style.spacing_22
import com.jalvolia.onedk.style.spacing_6
import com.jalvolia.onedk.style.Yellow700
import com.jalvolia.onedk.utils.debouncedClickable

/**
 * LoginButtonView shows ProfileView next to the button only when the current appName is in this
 * set; any other app gets the button alone.
 */
val appsWithProfileInLoggedOutState =
    setOf(
        AppName.SB,
        AppName.CASINO,
        AppName.PICK6,
        AppName.GNOG,
    )

@Composable
fun LoginButtonView(
    modifier: Modifier,
    onTapped: (() -> Unit)?,
) {
    val coroutineScope = rememberCoroutineScope()
    // Only channelSwitcherData.appName is selected from the state, and the remembered coroutine
    // scope is passed along with the selector.
    val appName by rememberSelectedState(LocalOneDkStore, { it.channelSwitcherData.appName }, coroutineScope)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(button_spacing),
    ) {
        if (appsWithProfileInLoggedOutState.contains(appName)) {
            ProfileView()
        }
        // The clip comes first in the chain, so the later modifiers on this Box, including the
        // background, are cut to the same rounded corners.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(button_corner_radius))
                    .debouncedClickable { onTapped?.invoke() }
                    .background(
                        if (appName == AppName.GNOG) Yellow700 else Green400,
                        RoundedCornerShape(button_corner_radius),
                    ).testTag("button-onedk-login"),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = spacing_22, vertical = spacing_6),
            ) {
                Text(
                    text = stringResource(R.string.login_in),
                    modifier = Modifier.testTag("text-onedk-login"),
                    style =
                        TextStyle(
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp,
                        ),
                )
            }
        }
    }
}

/**
 * Stacks three variants: dark SB, light SB, and dark GNOG, with SB coming from PreviewImpl's
 * default.
 */
@Composable
private fun Preview() {
    Column {
        PreviewImpl(isDarkMode = true)
        PreviewImpl(isDarkMode = false)
        PreviewImpl(isDarkMode = true, appName = AppName.GNOG)
    }
}

@Composable
private fun PreviewImpl(
    isDarkMode: Boolean = false,
    appName: AppName = AppName.SB,
) {
    // A mock view model supplies the store, and only the app name and dark mode vary between the
    // variants.
    StoreProvider(
        LocalOneDkStore,
        GlobalHeaderViewModel
            .mock(
                context = LocalContext.current,
                channelSwitcherData =
                    ChannelSwitcherData(
                        appName = appName,
                    ),
                isDarkMode = isDarkMode,
            ).store,
    ) {
        LoginButtonView(
            modifier = Modifier,
            onTapped = {},
        )
    }
}
