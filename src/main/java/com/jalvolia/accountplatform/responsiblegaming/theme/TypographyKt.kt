/*
 * Builds the RG typography from a single Inter regular font resource. The material part is an
 * unchanged default Material3 Typography, so only caption uses Inter.
 */
package com.jalvolia.accountplatform.responsiblegaming.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.jalvolia.accountplatform.ui.R
import com.jalvolia.app.theme.DkTypography

private val interBaseStyle: TextStyle = TextStyle(
    fontFamily = FontFamily(
        Font(
            resId = R.font.inter_regular,
        )
    )
)

/**
 * Evaluated once when the file's top-level values initialise. The caption merges the Inter base
 * with 10sp SemiBold text, 0.01em letter spacing and a 14sp line height.
 */
val dkRgInterTypography: DkTypography = run {
    val materialTypography = Typography()
    DkTypography(
        material = materialTypography,
        caption = interBaseStyle.merge(TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = .01.em,
            lineHeight = 14.sp,
        )),
    )
}
