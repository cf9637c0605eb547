/*
 * Holds fixed sizes, spacings and font sizes for five promo card layouts as a closed set of
 * variants under one sealed base type. Any holder of a PromoCardDimensions reference can read
 * every measurement through the base type without knowing which variant it has. Each variant is a
 * data class whose constructor defaults are its values, so one value can be changed with a named
 * argument or copy() while the rest keep their defaults. Every variant forwards all its properties
 * positionally to the base constructor, and because the base is sealed, a when over it can list
 * all five variants exhaustively.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The 21 properties are open so that each variant overrides them with its own constructor
 * property, and reads through the base type resolve to those overrides. The super calls pass
 * arguments by position in exactly this order, and most of them are Dp. Any property added or
 * reordered here must be changed in the same order in all five super calls, because swapping two
 * Dp arguments still compiles.
 */
sealed class PromoCardDimensions(
    open val width: Dp,
    open val height: Dp,
    open val cornerRadius: Dp,
    open val tagCornerRadius: Dp,
    open val cardElevation: Dp,
    open val cardPadding: Dp,
    open val bottomActionSpacing: Dp,
    open val endCapPadding: Dp,
    open val endCapWidth: Dp,
    open val endCapMessageHorizontalPadding: Dp,
    open val endCapMessageTextBottomPadding: Dp,
    open val endCapHeadlineFontSize: TextUnit,
    open val endCapMessageFontSize: TextUnit,
    open val endCapButtonHeight: Dp,
    open val buttonHorizontalPadding: Dp,
    open val tagContentPadding: Dp,
    open val buttonHeight: Dp,
    open val buttonMaxWidth: Dp,
    open val horizontalPadding: Dp,
    open val pagerContentPadding: PaddingValues,
    open val buttonContentPadding: PaddingValues
) {

    /**
     * Large is 343 by 192 dp, and its end cap is as wide as the card (343 dp). The
     * pagerContentPadding default reads the earlier horizontalPadding parameter, so
     * Large(horizontalPadding = 12.dp) also gives 12 dp horizontal pager padding.
     * copy(horizontalPadding = 12.dp) does not do this, since copy reuses the existing
     * pagerContentPadding of 8 dp horizontal unless that value is passed as well. Being a data
     * class, two Large() instances with the same values compare equal.
     */
    data class Large(
        override val width: Dp = 343.dp,
        override val height: Dp = 192.dp,
        override val cornerRadius: Dp = 8.dp,
        override val tagCornerRadius: Dp = 14.dp,
        override val cardElevation: Dp = 4.dp,
        override val cardPadding: Dp = 12.dp,
        override val bottomActionSpacing: Dp = 20.dp,
        override val endCapPadding: Dp = 12.dp,
        override val endCapWidth: Dp = 343.dp,
        override val endCapMessageHorizontalPadding: Dp = 10.dp,
        override val endCapMessageTextBottomPadding: Dp = 8.dp,
        override val endCapHeadlineFontSize: TextUnit = 18.sp,
        override val endCapMessageFontSize: TextUnit = 14.sp,
        override val endCapButtonHeight: Dp = 28.dp,
        override val buttonHorizontalPadding: Dp = 16.dp,
        override val tagContentPadding: Dp = 6.dp,
        override val buttonHeight: Dp = 28.dp,
        override val buttonMaxWidth: Dp = 165.dp,
        override val horizontalPadding: Dp = 8.dp,
        override val pagerContentPadding: PaddingValues = PaddingValues(
            horizontal = horizontalPadding,
            vertical = 8.dp
        ),
        override val buttonContentPadding: PaddingValues = PaddingValues(
            horizontal = 16.dp,
            vertical = 6.dp
        )
    ) : PromoCardDimensions(
        width, height, cornerRadius, tagCornerRadius, cardElevation, cardPadding, bottomActionSpacing,
        endCapPadding, endCapWidth, endCapMessageHorizontalPadding, endCapMessageTextBottomPadding,
        endCapHeadlineFontSize, endCapMessageFontSize, endCapButtonHeight, buttonHorizontalPadding,
        tagContentPadding, buttonHeight, buttonMaxWidth, horizontalPadding, pagerContentPadding,
        buttonContentPadding
    )

    /**
     * Medium keeps nearly the same width-to-height ratio as Large, 257/144 ≈ 1.78 against 343/192
     * ≈ 1.79. Its end cap, at 148 dp, is narrower than the card. It also has smaller end-cap fonts
     * (14 and 10 sp), a shorter end-cap button (24 dp), a tighter end-cap message padding (3 dp)
     * and a lower button width limit (115 dp). As in Large, the pager's horizontal padding follows
     * horizontalPadding when the object is built.
     */
    data class Medium(
        override val width: Dp = 257.dp,
        override val height: Dp = 144.dp,
        override val cornerRadius: Dp = 8.dp,
        override val tagCornerRadius: Dp = 14.dp,
        override val cardElevation: Dp = 4.dp,
        override val cardPadding: Dp = 12.dp,
        override val bottomActionSpacing: Dp = 20.dp,
        override val endCapPadding: Dp = 12.dp,
        override val endCapWidth: Dp = 148.dp,
        override val endCapMessageHorizontalPadding: Dp = 3.dp,
        override val endCapMessageTextBottomPadding: Dp = 4.dp,
        override val endCapHeadlineFontSize: TextUnit = 14.sp,
        override val endCapMessageFontSize: TextUnit = 10.sp,
        override val endCapButtonHeight: Dp = 24.dp,
        override val buttonHorizontalPadding: Dp = 16.dp,
        override val tagContentPadding: Dp = 6.dp,
        override val buttonHeight: Dp = 28.dp,
        override val buttonMaxWidth: Dp = 115.dp,
        override val horizontalPadding: Dp = 8.dp,
        override val pagerContentPadding: PaddingValues = PaddingValues(
            horizontal = horizontalPadding,
            vertical = 8.dp
        ),
        override val buttonContentPadding: PaddingValues = PaddingValues(
            horizontal = 16.dp,
            vertical = 6.dp
        )
    ) : PromoCardDimensions(
        width, height, cornerRadius, tagCornerRadius, cardElevation, cardPadding, bottomActionSpacing,
        endCapPadding, endCapWidth, endCapMessageHorizontalPadding, endCapMessageTextBottomPadding,
        endCapHeadlineFontSize, endCapMessageFontSize, endCapButtonHeight, buttonHorizontalPadding,
        tagContentPadding, buttonHeight, buttonMaxWidth, horizontalPadding, pagerContentPadding,
        buttonContentPadding
    )

    /**
     * Expanded has Large's width (343 dp) at half its height (96 dp), and shares Large's end-cap
     * values. It differs in a wider button limit of 200 dp and a horizontalPadding of 18 dp.
     * Through the pagerContentPadding default, that gives the pager 18 dp on each side instead of
     * 8 dp.
     */
    data class Expanded(
        override val width: Dp = 343.dp,
        override val height: Dp = 96.dp,
        override val cornerRadius: Dp = 8.dp,
        override val tagCornerRadius: Dp = 14.dp,
        override val cardElevation: Dp = 4.dp,
        override val cardPadding: Dp = 12.dp,
        override val bottomActionSpacing: Dp = 20.dp,
        override val endCapPadding: Dp = 12.dp,
        override val endCapWidth: Dp = 343.dp,
        override val endCapMessageHorizontalPadding: Dp = 10.dp,
        override val endCapMessageTextBottomPadding: Dp = 8.dp,
        override val endCapHeadlineFontSize: TextUnit = 18.sp,
        override val endCapMessageFontSize: TextUnit = 14.sp,
        override val endCapButtonHeight: Dp = 28.dp,
        override val buttonHorizontalPadding: Dp = 16.dp,
        override val tagContentPadding: Dp = 6.dp,
        override val buttonHeight: Dp = 28.dp,
        override val buttonMaxWidth: Dp = 200.dp,
        override val horizontalPadding: Dp = 18.dp,
        override val pagerContentPadding: PaddingValues = PaddingValues(
            horizontal = horizontalPadding,
            vertical = 8.dp
        ),
        override val buttonContentPadding: PaddingValues = PaddingValues(
            horizontal = 16.dp,
            vertical = 6.dp
        )
    ) : PromoCardDimensions(
        width, height, cornerRadius, tagCornerRadius, cardElevation, cardPadding, bottomActionSpacing,
        endCapPadding, endCapWidth, endCapMessageHorizontalPadding, endCapMessageTextBottomPadding,
        endCapHeadlineFontSize, endCapMessageFontSize, endCapButtonHeight, buttonHorizontalPadding,
        tagContentPadding, buttonHeight, buttonMaxWidth, horizontalPadding, pagerContentPadding,
        buttonContentPadding
    )

    /**
     * Small is a 333 by 52 dp strip whose end cap is square, since endCapWidth equals the 52 dp
     * height. Unlike the other variants, its pagerContentPadding hard-codes 16 dp horizontally
     * instead of reading horizontalPadding. Changing horizontalPadding here therefore leaves the
     * pager padding at 16 dp.
     */
    data class Small(
        override val width: Dp = 333.dp,
        override val height: Dp = 52.dp,
        override val cornerRadius: Dp = 12.dp,
        override val tagCornerRadius: Dp = 12.dp,
        override val cardElevation: Dp = 4.dp,
        override val cardPadding: Dp = 12.dp,
        override val bottomActionSpacing: Dp = 20.dp,
        override val endCapPadding: Dp = 12.dp,
        override val endCapWidth: Dp = 52.dp,
        override val endCapMessageHorizontalPadding: Dp = 10.dp,
        override val endCapMessageTextBottomPadding: Dp = 8.dp,
        override val endCapHeadlineFontSize: TextUnit = 14.sp,
        override val endCapMessageFontSize: TextUnit = 10.sp,
        override val endCapButtonHeight: Dp = 24.dp,
        override val buttonHorizontalPadding: Dp = 16.dp,
        override val tagContentPadding: Dp = 6.dp,
        override val buttonHeight: Dp = 28.dp,
        override val buttonMaxWidth: Dp = 0.dp,
        override val horizontalPadding: Dp = 8.dp,
        override val pagerContentPadding: PaddingValues = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        override val buttonContentPadding: PaddingValues = PaddingValues(
            horizontal = 16.dp,
            vertical = 6.dp
        )
    ) : PromoCardDimensions(
        width, height, cornerRadius, tagCornerRadius, cardElevation, cardPadding, bottomActionSpacing,
        endCapPadding, endCapWidth, endCapMessageHorizontalPadding, endCapMessageTextBottomPadding,
        endCapHeadlineFontSize, endCapMessageFontSize, endCapButtonHeight, buttonHorizontalPadding,
        tagContentPadding, buttonHeight, buttonMaxWidth, horizontalPadding, pagerContentPadding,
        buttonContentPadding
    )

    /**
     * Strapline is 32 dp tall with a cornerRadius of 16 dp, exactly half its height. Apart from
     * height, cornerRadius and horizontalPadding, every default is zero. pagerContentPadding
     * passes only the horizontal value, so its vertical padding takes the PaddingValues default of
     * 0 dp and the pager gets 16 dp on the left and right only. buttonContentPadding uses the
     * single-argument PaddingValues form, which sets all four sides to 0 dp.
     */
    data class Strapline(
        override val width: Dp = 0.dp,
        override val height: Dp = 32.dp,
        override val cornerRadius: Dp = 16.dp,
        override val tagCornerRadius: Dp = 0.dp,
        override val cardElevation: Dp = 0.dp,
        override val cardPadding: Dp = 0.dp,
        override val bottomActionSpacing: Dp = 0.dp,
        override val endCapPadding: Dp = 0.dp,
        override val endCapWidth: Dp = 0.dp,
        override val endCapMessageHorizontalPadding: Dp = 0.dp,
        override val endCapMessageTextBottomPadding: Dp = 0.dp,
        override val endCapHeadlineFontSize: TextUnit = 0.sp,
        override val endCapMessageFontSize: TextUnit = 0.sp,
        override val endCapButtonHeight: Dp = 0.dp,
        override val buttonHorizontalPadding: Dp = 0.dp,
        override val tagContentPadding: Dp = 0.dp,
        override val buttonHeight: Dp = 0.dp,
        override val buttonMaxWidth: Dp = 0.dp,
        override val horizontalPadding: Dp = 16.dp,
        override val pagerContentPadding: PaddingValues = PaddingValues(horizontal = horizontalPadding),
        override val buttonContentPadding: PaddingValues = PaddingValues(0.dp)
    ) : PromoCardDimensions(
        width, height, cornerRadius, tagCornerRadius, cardElevation, cardPadding, bottomActionSpacing,
        endCapPadding, endCapWidth, endCapMessageHorizontalPadding, endCapMessageTextBottomPadding,
        endCapHeadlineFontSize, endCapMessageFontSize, endCapButtonHeight, buttonHorizontalPadding,
        tagContentPadding, buttonHeight, buttonMaxWidth, horizontalPadding, pagerContentPadding,
        buttonContentPadding
    )
}
