/*
 * Light text colours: default is always white, while subdued and interactive fall back to grey400
 * and Green400.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

import androidx.compose.ui.graphics.Color
import com.jalvolia.app.theme.Green400
import com.jalvolia.app.theme.grey400

class DkRGTextColorLight(
    subdued: Color = grey400,
    interactive: Color = Green400,
) : DkRGTextColor(
    default = Color.White,
    subdued = subdued,
    interactive = interactive
)
