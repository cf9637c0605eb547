/*
 * Compose preview that renders InlinePromotions with three identical preview promotions, to show
 * how the inline layout handles three items.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PromoInlineContentThreePromosPreview() {
    // arrayOf(...).asList() gives a fixed-size list backed by the array. All three entries share
    // the same long sub-headline and button text, so the only thing this preview varies from the
    // two-promotion one is the item count.
    val promos = arrayOf(
        InlinePromotionModel.preview(
            promotionSubHeadline = "Lorem ipsum dolor sit amet, consectet adipiscing elit",
            primaryButtonText = "Opt In"
        ),
        InlinePromotionModel.preview(
            promotionSubHeadline = "Lorem ipsum dolor sit amet, consectet adipiscing elit",
            primaryButtonText = "Opt In"
        ),
        InlinePromotionModel.preview(
            promotionSubHeadline = "Lorem ipsum dolor sit amet, consectet adipiscing elit",
            primaryButtonText = "Opt In"
        )
    ).asList()

    InlinePromotions(promos)
}
