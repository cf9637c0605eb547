package com.jalvolia.accountplatform.responsiblegaming.theme

import androidx.compose.ui.graphics.Color
import com.jalvolia.app.theme.green600
import com.jalvolia.app.theme.grey600

/**
 * default is always white here; only subdued and interactive accept other colours.
 */
class DkRGTextColorDark(
    subdued: Color = grey600,
    interactive: Color = green600,
) : DkRGTextColor(
    default = Color.White,
    subdued = subdued,
    interactive = interactive
)
