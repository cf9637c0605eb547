package com.jalvolia.marketingplatformsdk.promocarousel.presentation.config

/**
 * A data class representing the size and aspect ratio for a promo card.
 *
 * @property aspectRatio The desired aspect ratio for the promo card.
 * @property dimensions The desired dimensions for the promo card.
 */
data class PromoCardSize(
    val aspectRatio: PromoCardAspectRatio,
    val dimensions: PromoCardDimensions,
){
    /**
     * An invalid pairing throws IllegalStateException at construction. 16:9 rejects Expanded and
     * 32:9 requires it; any other ratio is not checked here.
     */
    init {
        if (aspectRatio == PromoCardAspectRatio.ASPECT_RATIO_16_9) {
            check(dimensions !is PromoCardDimensions.Expanded) {
                "Aspect Ratio 16:9 only supports Large or Medium dimensions"
            }
        }

        if (aspectRatio == PromoCardAspectRatio.ASPECT_RATIO_32_9) {
            check(dimensions is PromoCardDimensions.Expanded) {
                "Aspect Ratio 32:9 only supports expanded dimensions"
            }
        }
    }
}
