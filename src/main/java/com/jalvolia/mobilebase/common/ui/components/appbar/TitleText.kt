/*
 * AppBarText variant that requires its text and styles it with regularTypography.header3 by
 * default.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.ui.text.TextStyle
import com.jalvolia.app.theme.regularTypography

data class TitleText(
    override var text: String,
    override var style: TextStyle = regularTypography.header3
) : AppBarText(text, style) {

}
