/*
 * Holds an app bar's settings: title and subtitle text, optional click and back handlers, a
 * modifier, the background and two flags.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.ui.Modifier

data class AppBarContent(
    val title: TitleText,
    val subtitle: SubTitleText = SubTitleText(),
    var onTitleClick: (() -> Unit)? = null,
    var onBackPressed: (() -> Unit)? = null,
    var modifier: Modifier = Modifier,
    var background: Background = Background.Default,
    var isRippleEffectEnabled: Boolean = false,
    var isAvatarEnabled: Boolean = true,
) {

    /**
     * A plain copy() would share the title and subtitle objects, so they are copied too; the
     * handlers and modifier are still shared.
     */
    fun deepCopy(): AppBarContent {
        return copy(
            title = title.copy(),
            subtitle = subtitle.copy()
        )
    }
}
