package com.jalvolia.xit.gaming.core.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Base style of graphicalTypography: the Kanit display face. kanit registers one file at
 * FontWeight.Normal, so the styles below ask for that weight.
 */
val graphicalBaseStyle = TextStyle(
    fontFamily = kanit
)

/**
 * Display typography for graphic headings, tags and badges (jackpots, counters).
 */
val graphicalTypography = graphicalBaseStyle.run {
    DkTypography(
        material = Typography(
            headlineLarge = merge(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 24.sp,
                    lineHeight = 28.em / 24
                )
            ),
            headlineMedium = merge(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 20.sp,
                    lineHeight = 24.em / 20
                )
            ),
            headlineSmall = merge(
                TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    lineHeight = 20.em / 16
                )
            )
        ),
        tag = merge(
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 12.sp,
                lineHeight = 14.em / 12
            )
        ),
        tagSmall = merge(
            TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 10.sp,
                lineHeight = 12.em / 10
            )
        )
    )
}
