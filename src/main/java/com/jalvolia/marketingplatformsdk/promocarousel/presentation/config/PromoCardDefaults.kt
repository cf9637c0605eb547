/*
 * Supplies default promo card configuration: the pairing of aspect ratio and dimensions, the color
 * set, and the painter for a card tag. The two size functions use the same reconciliation, so the
 * PromoCardSize they build passes the checks in its init block. In the color and icon functions, a
 * non-null product or the operator check overrides the caller's other arguments. All functions
 * here except promoCardSize are composable, so they must be called from composition.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.theme.grey200
import com.jalvolia.marketingplatformsdk.core.theme.Skeleton
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.TagType

object PromoCardDefaults {
    /**
     * Expanded dimensions and the 32:9 ratio pull each other along in both directions. For 16:9 or
     * 32:9 inputs, this means the result satisfies PromoCardSize's init checks instead of
     * throwing.
     */
    @Stable
    fun promoCardSize(
        aspectRatio: PromoCardAspectRatio = PromoCardAspectRatio.ASPECT_RATIO_16_9,
        dimensions: PromoCardDimensions = PromoCardDimensions.Large(),
    ): PromoCardSize {
        // Example: dimensions = Expanded with the default 16:9 ratio yields 32:9, giving (32:9,
        // Expanded).
        val finalAspectRatio = if(dimensions is PromoCardDimensions.Expanded) {
            PromoCardAspectRatio.ASPECT_RATIO_32_9
        } else {
            aspectRatio
        }

        // This tests the incoming aspectRatio, not finalAspectRatio; for example, 32:9 with the
        // default Large becomes (32:9, Expanded).
        val finalDimensions = if (aspectRatio == PromoCardAspectRatio.ASPECT_RATIO_32_9) {
            PromoCardDimensions.Expanded()
        } else {
            dimensions
        }

        return PromoCardSize(
            aspectRatio = finalAspectRatio,
            dimensions = finalDimensions,
        )
    }

    /**
     * Parameters fill differently named fields; for example, disabledColor becomes tagColor and
     * shadowColor becomes endCapPrimaryTextColor. Choose each argument by the field it lands in.
     */
    @Composable
    @Stable
    fun promoCardColors(
        product: MPProduct? = null,
        operator: Operator = Operator.JalvoLia,
        primaryColor: Color = Color(0xFF53D337),
        secondaryColor: Color = Color(0xFF12320B),
        accentColor: Color = Color.Transparent,
        iconColor: Color = Color.White,
        disabledColor: Color = Color.Black.copy(alpha = .5f),
        shadowColor: Color = Color.White,
        placeholderColor: Color = Color.grey200,
        skeletonColor: Color = Color.Skeleton,
        brush: Brush = SolidColor(Color.Skeleton),
    ): PromoCardColors {
        // A non-null product takes priority, and every other parameter is then ignored; the result
        // comes from product.colorFrom(operator).
        return if (product != null) {
            product.colorFrom(operator)
        } else {
            // Secondary reuses primaryColor, and the secondaryColor parameter fills both text colors.
            PromoCardColors(
                primaryButtonColor = primaryColor,
                primaryButtonColorDisabled = primaryColor,
                primaryButtonTextColor = secondaryColor,
                primaryButtonTextColorDisabled = secondaryColor,
                secondaryButtonColor = accentColor,
                secondaryButtonTextColor = iconColor,
                tagColor = disabledColor,
                endCapPrimaryTextColor = shadowColor,
                endCapSecondaryTextColor = placeholderColor,
                skeletonColor = skeletonColor,
                shimmerColor = brush,
            )
        }
    }

    /**
     * Applies the same ratio and dimension reconciliation as promoCardSize, so Large with 32:9
     * gives (32:9, Expanded); unlike promoCardSize, it is composable.
     */
    @Composable
    @Stable
    fun promoCardEndCapSize(
        ratio: PromoCardAspectRatio = PromoCardAspectRatio.ASPECT_RATIO_16_9,
        dimensions: PromoCardDimensions = PromoCardDimensions.Large(),
    ): PromoCardSize {
        val finalAspectRatio = if(dimensions is PromoCardDimensions.Expanded) {
            PromoCardAspectRatio.ASPECT_RATIO_32_9
        } else {
            ratio
        }

        val finalDimensions = if (ratio == PromoCardAspectRatio.ASPECT_RATIO_32_9) {
            PromoCardDimensions.Expanded()
        } else {
            dimensions
        }
        return PromoCardSize(
            aspectRatio = finalAspectRatio,
            dimensions = finalDimensions,
        )
    }

    /**
     * Only OPTED_IN and REWARD_CLAIMED tags get a painter; every other tag type returns null, so
     * callers must handle a missing icon.
     */
    @Composable
    @Stable
    fun tagIcon(
        operator: Operator = Operator.JalvoLia,
        product: MPProduct = MPProduct.Sportsbook,
        type: TagType,
    ): Painter? {
        return when (type) {
            TagType.OPTED_IN ->  {
                // The operator check comes before the product check, so for this operator the
                // product argument has no effect.
                if (operator is Operator.GoldenNugget) {
                    painterResource(R.drawable.gnog_checkmark)
                } else {
                    // Sportsbook selects the brand variant; any other product falls through to the
                    // white one.
                    if (product is MPProduct.Sportsbook) {
                        painterResource(R.drawable.brand_checkmark)
                    } else {
                        painterResource(R.drawable.white_checkmark)
                    }
                }
            }
            TagType.REWARD_CLAIMED ->{
                // Uses the same operator-then-product precedence as OPTED_IN, choosing among the
                // gift drawables.
                if (operator is Operator.GoldenNugget) {
                    painterResource(R.drawable.gnog_gift)
                } else {
                    if (product is MPProduct.Sportsbook) {
                        painterResource(R.drawable.brand_gift)
                    } else {
                        painterResource(R.drawable.white_gift)
                    }
                }
            }
            else -> null
        }
    }
}
