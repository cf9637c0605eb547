package com.jalvolia.mobilebase.common.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.dkColors
import com.jalvolia.mobilebase.common.R

/**
 * Icons of the mobile base drawables that screens show through [DKIcon].
 */
enum class DKIcons(@DrawableRes val drawableRes: Int) {
    Place(R.drawable.mappin),
    AccountLocked(R.drawable.locksimple),
}

/**
 * Rendered sizes of [DKIcon].
 */
enum class IconSize(val size: Dp) {
    Large(48.dp),
}

/**
 * Icons that [DkIcon] draws by purpose.
 */
enum class IconType(@DrawableRes val drawableRes: Int) {
    NoWifi(R.drawable.wifihigh),
}

/**
 * Draws [icon] at [size], tinted with the theme's default text color unless [tint] is given.
 */
@Composable
fun DKIcon(
    icon: DKIcons,
    size: IconSize,
    modifier: Modifier = Modifier,
    tint: Color = dkColors.text.default,
) {
    Icon(
        painter = painterResource(id = icon.drawableRes),
        contentDescription = icon.name,
        modifier = modifier.size(size.size),
        tint = tint,
    )
}

/**
 * Draws the icon for [type] at its intrinsic size, tinted with the theme's default text color.
 */
@Composable
fun DkIcon(
    type: IconType,
    modifier: Modifier = Modifier,
    tint: Color = dkColors.text.default,
) {
    Icon(
        painter = painterResource(id = type.drawableRes),
        contentDescription = type.name,
        modifier = modifier,
        tint = tint,
    )
}
