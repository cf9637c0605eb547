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
import h1.t0_2
import h1.v_2

/**
 * The private constructor makes the five objects below the only instances. Each name must equal a
 * ProductNames constant so from() can map back to it.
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
            // For this operator the receiver's own cardColors are ignored, so even
            // Casino.colorFrom(GoldenNugget) returns GoldenNugget's card colors.
            Operator.GoldenNugget -> GoldenNugget.cardColors
            else -> cardColors
        }

    object Sportsbook : MPProduct(
        ProductNames.SPORTSBOOK,
        PromoCarouselColors(
            v_2.g,
            v_2.grey300
        ),
        PromoCardColors(
            v_2.brand400,
            v_2.c,
            v_2.brand900,
            v_2.grey000,
            v_2.l,
            v_2.g
        )
    )

    /**
     * Same as Sportsbook except for the first card color, goldenNugget instead of brand400.
     */
    object GoldenNugget : MPProduct(
        ProductNames.GNOG,
        PromoCarouselColors(
            v_2.g,
            v_2.grey300
        ),
        PromoCardColors(
            v_2.goldenNugget,
            v_2.c,
            v_2.brand900,
            v_2.grey000,
            v_2.l,
            v_2.g
        )
    )

    object Casino : MPProduct(
        ProductNames.CASINO,
        PromoCarouselColors(
            v_2.g,
            v_2.grey300
        ),
        PromoCardColors(
            v_2.grey000,
            v_2.c,
            v_2.c,
            v_2.grey000,
            v_2.l,
            v_2.g
        )
    )

    /**
     * The only product that sets borderColor and shading; the others keep the PromoCardColors
     * defaults.
     */
    object DFS : MPProduct(
        ProductNames.DFS,
        PromoCarouselColors(
            v_2.c,
            v_2.grey600
        ),
        PromoCardColors(
            v_2.brand400,
            v_2.c,
            v_2.brand900,
            v_2.grey000,
            v_2.l,
            v_2.g,
            borderColor = v_2.grey200,
            shading = t0_2(v_2.grey200)
        )
    )

    /**
     * Uses the default PromoCarouselColors, while its card colors equal GoldenNugget's.
     */
    object Pick6 : MPProduct(
        ProductNames.PICK6,
        PromoCarouselColors(),
        PromoCardColors(
            v_2.goldenNugget,
            v_2.c,
            v_2.brand900,
            v_2.grey000,
            v_2.l,
            v_2.g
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
            // Lowercasing makes matching case-insensitive: "SPORTSBOOK" gives Sportsbook, and
            // "GoldenNuggetCasino" becomes "gnog". Whitespace is not trimmed, so " dfs" returns
            // null.
            val name = productName.lowercase().let {
                if (it == "goldennugget" || it == "goldennuggetcasino") {
                    GoldenNugget.name
                } else {
                    it
                }
            }
            // An empty or unknown name falls through to null rather than throwing.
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
