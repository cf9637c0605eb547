/*
 * AppBarText variant whose text defaults to empty and whose style defaults to
 * regularTypography.body3.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.ui.text.TextStyle
import com.jalvolia.app.theme.regularTypography

data class SubTitleText(
    override var text: String = "",
    override var style: TextStyle = regularTypography.body3
) : AppBarText(text, style) {

}
