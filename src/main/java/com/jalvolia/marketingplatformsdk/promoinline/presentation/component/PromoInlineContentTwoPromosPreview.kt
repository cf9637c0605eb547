/*
 * Compose preview that renders InlinePromotions with two identical preview promotions, the
 * two-item counterpart of the three-promotion preview.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PromoInlineContentTwoPromosPreview() {
    // Both entries pass the same sub-headline and button text. Every other field comes from
    // InlinePromotionModel.preview.
    val promos = arrayOf(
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
