/*
 * Defines the shared palette as top-level Color and Brush values. The JvmName annotation fixes the
 * generated class name to ColorKt, so Java callers reach these values as static members of
 * ColorKt. Color literals are ARGB, with the top byte as alpha, so FF means opaque. The brushes
 * are built once, when that class is first initialized, from fixed color lists.
 */
@file:JvmName("ColorKt")

package com.jalvolia.xit.gaming.core.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

val black = Color.Black
val white = Color.White
/**
 * This aliases Compose's built-in pure red, a value separate from the Red0 to Red900 token scale
 * further down.
 */
val Red = Color.Red
val Transparent = Color.Transparent

// Grey/Neutral tokens
val Grey0 = Color(0xFFF5F5F5L)
val Grey50 = Color(0xFFFDFDFDL)
val Grey100 = Color(0xFFEDEDEDL)
val Grey200 = Color(0xFFDADADAL)
val Grey300 = Color(0xFFC5C5C5L)
val Grey400 = Color(0xFFABABABL)
val Grey500 = Color(0xFF6F6F6FL)
val Grey600 = Color(0xFF4D4D4DL)
val Grey700 = Color(0xFF373737L)
val Grey800 = Color(0xFF242424L)
val Grey850 = Color(0xFF1D1D1DL)
/**
 * Each gray step is opaque with equal red, green and blue bytes. Grey50 (FD) is lighter than Grey0
 * (F5), so suffix order does not track lightness.
 */
val Grey900 = Color(0xFF121212L)

// Accent: Orange
val Orange0 = Color(0xFFFEF4EFL)
val Orange400 = Color(0xFFF3601BL)
val Orange600 = Color(0xFFD14606L)
val Orange700 = Color(0xFFC4450BL)
val Orange900 = Color(0xFF802D07L)

// Accent: Green
val Green0 = Color(0xFFF1FBEEL)
val Green300 = Color(0xFF7EDE68L)
val Green400 = Color(0xFF53D337L)
val Green500 = Color(0xFF43B828L)
val green600 = Color(0xFF32880CL)
val Green700 = Color(0xFF2A751AL)
val Green900 = Color(0xFF12320BL)

// Accent: Blue
val Blue0 = Color(0xFFEDF8FFL)
val Blue400 = Color(0xFF009FFDL)
val Blue700 = Color(0xFF076CDFL)
val Blue900 = Color(0xFF003067L)

// Accent: Yellow
val Yellow0 = Color(0xFFFFFBEBL)
val Yellow200 = Color(0xFFF9DD89L)
val Yellow400 = Color(0xFFF7D002L)
val Yellow700 = Color(0xFFF6B700L)
val Yellow900 = Color(0xFFB88A00L)
val YellowForJackpotWon = Color(0xFFFFE500L)

// Accent: Red
val Red0 = Color(0xFFFDEDEFL)
val Red400 = Color(0xFFE9344AL)
val Red600 = Color(0xFFCA162BL)
val Red700 = Color(0xFFB81427L)
val Red800 = Color(0xFF931020L)
val Red900 = Color(0xFF6E0C18L)

// Accent: Purple
val Purple0 = Color(0xFFF7F4FEL)
val purple400 = Color(0xFF9263F3L)
val Purple500 = Color(0xFF7284E9L)
val Purple700 = Color(0xFF6320EEL)
val Purple900 = Color(0xFF29086CL)

// Miscellaneous
val GNOGPrimaryButtonPressed = Color(0xFFD09B00L)
val volt = Color(0xFFB1F114L)

// Casino Credits
val casinoCreditGold = Color(0xFFFFD754L)
val WinningMomentsYellow = Color(0xFFFFD911L)
val casinoCreditGreen = Color(0xFF32CD32L)

// Prize Amount Ticker
val PrizeAmountTickerShadow = Color(0xFFFDCE28L)
val PrizeAmountTicker3DText = Color(0xFFB16A00L)
/**
 * Alpha 0xCC is 204 of 255, about 80 percent, over the same RGB as PrizeAmountTickerShadow.
 */
val PrizeAmountTickerTextAura = Color(0xCCFDCE28L)

// Common Opacity
val BlackA16 = Color(0x29000000)
val bottomSheetBackgroundOpacity = Color(0x6F6F6F66)
val White04 = Color(0x0AFFFFFF) // 4%
val NowGamesCountShadowColor = Color(0xFFE4E4E4L)
/**
 * Alpha 0x0A on black is about 4 percent, the dark counterpart of White04.
 */
val LightGrayButtonBackground = Color(0x0A000000)

// The trailing argument of the gradient factories marks which parameters take their defaults.
val NowGamesPlayingBorderGradient: Brush =
    Brush.verticalGradient(
        listOf(
            Color(0xFFD1D1D1L),
            Color(0xFF9552FFL),
            Color(0xFF4E6DFFL),
            Color(0xFF707FAFL),
        ),
        0f,
        Float.POSITIVE_INFINITY,
        TileMode.Clamp,
    )

val JACKPOT_BAR_COLOR_100 = Color(0xFF290061L)
val JACKPOT_BAR_COLOR_70 = Color(0xFF24035AL)
val JACKPOT_BAR_COLOR_30 = Color(0xFF26014BL)
val JACKPOT_BAR_COLOR_0 = Color(0xFF150032L)

val JACKPOT_CELL_PURPLE_BORDER = Color(0xFFAE77FFL)

/**
 * No start or end offsets are given, so Compose runs the gradient from the top-left to the
 * bottom-right of the drawn area and places the three colors at 0, 0.5 and 1.
 */
val jackpotWinBackgroundGradientLarge: Brush =
    Brush.linearGradient(
        listOf(
            Color(0xFFFFF505L),
            Color(0xFFFFE81DL),
            Color(0xFFFF9A02L),
        ),
    )

/**
 * This uses the same evenly spaced diagonal layout as the large variant, with its own three
 * colors.
 */
val jackpotWinBackgroundGradientMedium: Brush =
    Brush.linearGradient(
        listOf(
            Color(0xFFED42F1L),
            Color(0xFFFFBA02L),
            Color(0xFFFFD600L),
        ),
    )

val jackpotWinBackgroundGradientSmall: Brush =
    Brush.linearGradient(
        listOf(
            Color(0xFFFFD600L),
            Color(0xFFFFC701L),
            Color(0xFFFFBA02L),
        ),
    )

/**
 * The gradient is vertical and covers only 0 to 70 pixels. Its nine colors fall every 8.75 pixels
 * (70 / 8), and Clamp extends the end colors beyond that band.
 */
val jackpotWinAmountGradient: Brush =
    Brush.verticalGradient(
        listOf(
            Color(0xFFFFF27FL),
            Color(0xFFFFE660L),
            Color(0xFFFFE973L),
            Color(0xFFFFE24AL),
            Color(0xFFFEDC26L),
            Color(0xFFFFDB1EL),
            Color(0xFFFFCF25L),
            Color(0xFFFFAF2BL),
            Color(0xFFFFB131L),
        ),
        0f,
        70f,
        TileMode.Clamp,
    )

/**
 * This reuses the nine colors of jackpotWinAmountGradient with explicit stops over 25 to 130
 * pixels. Each stop maps to 25 + stop × 105, so 0.41 lands near 68 pixels. The spread operator
 * passes the pairs as the color-stop vararg.
 */
val PrizeAmountTickerTextGradient: Brush =
    Brush.verticalGradient(
        *arrayOf(
            0.00f to Color(0xFFFFF27FL),
            0.12f to Color(0xFFFFE660L),
            0.26f to Color(0xFFFFE973L),
            0.41f to Color(0xFFFFE24AL),
            0.48f to Color(0xFFFEDC26L),
            0.55f to Color(0xFFFFDB1EL),
            0.60f to Color(0xFFFFCF25L),
            0.72f to Color(0xFFFFAF2BL),
            1.00f to Color(0xFFFFB131L),
        ),
        startY = 25f,
        endY = 130f,
        tileMode = TileMode.Clamp,
    )

/**
 * An endY of Float.POSITIVE_INFINITY makes Compose stretch the gradient to the bottom of the drawn
 * area, so the two colors split the full height. NowGamesPlayingBorderGradient is built the same
 * way.
 */
val JackpotWinAmountBorderGradient: Brush =
    Brush.verticalGradient(
        listOf(
            Color(0xFFFFFDECL),
            Color(0xFFFFF852L),
        ),
        0f,
        Float.POSITIVE_INFINITY,
        TileMode.Clamp,
    )

/**
 * The five colors are evenly spaced over the full height, which puts the stops at 0, 0.25, 0.5,
 * 0.75 and 1.
 */
val jackpotFullscreenWinGradient: Brush =
    Brush.verticalGradient(
        listOf(
            Color(0xFF2D0063L),
            Color(0xFF19003BL),
            Color(0xFF150F52L),
            Color(0xFF043377L),
            Color(0xFF013A7CL),
        ),
        0f,
        Float.POSITIVE_INFINITY,
        TileMode.Clamp,
    )
