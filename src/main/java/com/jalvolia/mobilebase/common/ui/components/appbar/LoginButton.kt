/*
 * Draws a rounded login button that starts the authentication flow. The launcher comes from the
 * LocalAuthLauncher composition local, and a tap calls it with the LOGIN entry point and a default
 * AuthExtras. Background and text colors come from dkColors, so the button follows the current
 * theme.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.dkColors
import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.onedk.style.button_corner_radius
import com.jalvolia.onedk.style.spacing_22
import com.jalvolia.onedk.style.spacing_6

@Composable
fun LoginButton() {
    // Read during composition, so when an ancestor provides a different launcher, this button
    // recomposes and uses the new one.
    val launcher = LocalAuthLauncher.current
    Box(
        modifier = Modifier
            .background(
                color = dkColors.objects.button,
                shape = RoundedCornerShape(button_corner_radius),
            )
    ) {
        // Keyed on launcher, so the click lambda is rebuilt only when the launcher changes and
        // clickable gets the same instance across recompositions.
        val onClick = remember(launcher) {
            {
                launcher(APSDKEntryPoint.LOGIN, AuthExtras())
            }
        }
        Column(
            modifier = Modifier
                .padding(
                    horizontal = spacing_22,
                    vertical = spacing_6,
                )
                .clickable(onClick = onClick)
        ) {
            // Uses fixed 14sp bold text with a 20sp line height rather than a shared style,
            // colored with the theme's button text color set against the button background.
            Text(
                text = stringResource(id = com.jalvolia.onedk.R.string.login_in),
                style = TextStyle(
                    color = dkColors.text.button,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp
                )
            )
        }
    }
}
