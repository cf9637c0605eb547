/*
 * Defines the fixed set of marketing products, each a singleton pairing a lowercase product name
 * with its carousel and card color schemes. Callers turn a name string into a product with from,
 * then read card colors through colorFrom, where the Golden Nugget operator overrides any
 * product's card colors. The private constructor makes the five nested objects the only instances.
 */
package com.jalvolia.marketingplatformsdk.core

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.theme.brand400
import com.jalvolia.marketingplatformsdk.core.theme.brand900
import com.jalvolia.marketingplatformsdk.core.theme.goldenNugget
import com.jalvolia.marketingplatformsdk.core.theme.grey000
import com.jalvolia.marketingplatformsdk.core.theme.grey200
import com.jalvolia.marketingplatformsdk.core.theme.grey300
import com.jalvolia.marketingplatformsdk.core.theme.grey600
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselColors
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color

/**
 * from compares name against the ProductNames constants, so each object's name must be one of them
 * to be reachable by name.
 */
sealed class MPProduct private constructor(
    internal val name: String,
    internal val carouselColors: PromoCarouselColors,
    internal val cardColors: PromoCardColors
) {
    /**
     * Returns the card colors for the given operator; the Golden Nugget operator always uses the
     * Golden Nugget card colors.
     */
    fun colorFrom(operator: Operator): PromoCardColors =
        when (operator) {
            // For example, Casino.colorFrom(Operator.GoldenNugget) returns card colors led by
            // goldenNugget instead of Casino's grey000. Any other operator gets the product's own
            // cardColors.
            Operator.GoldenNugget -> GoldenNugget.cardColors
            else -> cardColors
        }

    object Sportsbook : MPProduct(
        ProductNames.SPORTSBOOK,
        PromoCarouselColors(
            Color.White,
            Color.grey300
        ),
        PromoCardColors(
            Color.brand400,
            Color.Black,
            Color.brand900,
            Color.grey000,
            Color.Transparent,
            Color.White
        )
    )

    object GoldenNugget : MPProduct(
        ProductNames.GNOG,
        PromoCarouselColors(
            Color.White,
            Color.grey300
        ),
        PromoCardColors(
            Color.goldenNugget,
            Color.Black,
            Color.brand900,
            Color.grey000,
            Color.Transparent,
            Color.White
        )
    )

    object Casino : MPProduct(
        ProductNames.CASINO,
        PromoCarouselColors(
            Color.White,
            Color.grey300
        ),
        PromoCardColors(
            Color.grey000,
            Color.Black,
            Color.Black,
            Color.grey000,
            Color.Transparent,
            Color.White
        )
    )

    /**
     * This is the only product with a Black/grey600 carousel and explicit skeleton and shimmer
     * colors, both grey200. The others keep the PromoCardColors defaults for those two colors.
     */
    object DFS : MPProduct(
        ProductNames.DFS,
        PromoCarouselColors(
            Color.Black,
            Color.grey600
        ),
        PromoCardColors(
            Color.brand400,
            Color.Black,
            Color.brand900,
            Color.grey000,
            Color.Transparent,
            Color.White,
            skeletonColor = Color.grey200,
            shimmerColor = SolidColor(Color.grey200)
        )
    )

    /**
     * Uses the default PromoCarouselColors, while its card colors match GoldenNugget's exactly.
     */
    object Pick6 : MPProduct(
        ProductNames.PICK6,
        PromoCarouselColors(),
        PromoCardColors(
            Color.goldenNugget,
            Color.Black,
            Color.brand900,
            Color.grey000,
            Color.Transparent,
            Color.White
        )
    )

    companion object {
        /**
         * Maps a product name to a [MPProduct].
         *
         * Based on [ProductNames].
         *
         * @param productName The name of the product to be mapped.
         *
         * @return A [MPProduct] object based on the provided product name, or `null` if
         * `productName` does not match any product name.
         */
        fun from(productName: String): MPProduct? {
            // Lowercasing makes the match case-insensitive, so "Sportsbook" and "SPORTSBOOK" both
            // become "sportsbook".
            val name = productName.lowercase().let {
                // Two aliases fold into "gnog", so "GoldenNuggetCasino" lowercases to
                // "goldennuggetcasino" and maps to GoldenNugget.
                if (it == "goldennugget" || it == "goldennuggetcasino") {
                    GoldenNugget.name
                } else {
                    it
                }
            }
            // The input is not trimmed, so " dfs" or any other unmatched name returns null.
            return when (name) {
                ProductNames.SPORTSBOOK -> Sportsbook
                ProductNames.GNOG -> GoldenNugget
                ProductNames.CASINO -> Casino
                ProductNames.DFS -> DFS
                ProductNames.PICK6 -> Pick6
                else -> null
            }
        }
    }
}
