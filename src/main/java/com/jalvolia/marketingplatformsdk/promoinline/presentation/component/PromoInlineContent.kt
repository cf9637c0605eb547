/*
 * Shows a list of inline promotions as a horizontally swipeable row of cards, and turns each
 * card's actions into PromoInteractEvent values sent through a single onEvent callback. Each item
 * in promos.items becomes one pager page through RenderPagerContentSafely, and that page renders
 * an InlineCard. Analytics properties for a page are built from the item and analyticsPage, and
 * each action then adds its own fields with copy. The page width switches between filling the
 * pager and a fixed card width, depending on how many items there are. The two previews wrap
 * sample Casino items in MPTheme.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview

import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.event.PromoInteractEvent
import com.jalvolia.marketingplatformsdk.core.extension.RenderPagerContentSafely
import com.jalvolia.marketingplatformsdk.core.extension.onEnterViewPort
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions

/**
 * Renders inline promotions as cards in a horizontal pager.
 *
 * Example:
 *
 * ```kotlin
 * @Composable
 * fun NoFreePlayPromo(
 *     promos: InlinePromotions,
 *     modifier: Modifier = Modifier,
 * ) {
 *     PromoInlineContent(
 *         modifier = modifier.padding(bottom = 8.dp),
 *         promos = promos,
 *         onEvent = {},
 *     )
 * }
 * ```
 *
 * @param modifier Modifier for promo cell.
 * @param promos Data model for a cell, included text and promotion actions.
 * @param pagerState Pager state for carousel interaction, default is used when not provided.
 * @param onEvent Callback for various promo events.
 * @param promoCardSize Card dimension and layout configuration.
 * @param analyticsPage Page name passed into the promotion analytics properties.
 * @see InlinePromotions
 * @see InlinePromotionModel
 * @see PromoInteractEvent
 * @see PromoCardDefaults.promoCardSize
 */
@Composable
public fun PromoInlineContent(
    promos: InlinePromotions,
    modifier: Modifier = Modifier,
    pagerState: PagerState = rememberPagerState { promos.items.size },
    onEvent: (PromoInteractEvent) -> Unit,
    operator: Operator = Operator.JalvoLia,
    promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(
        dimensions = PromoCardDimensions.Small()
    ),
    analyticsPage: String? = null,
) {
    // With one item (or none) the page fills the pager width. With more, each page is a fixed card
    // width plus horizontal padding, e.g. 280 dp + 16 dp = 296 dp, so the next card shows at the
    // edge. This state is remembered with the item count and card size as keys.
    val pageSize by remember(promos.items.size, promoCardSize) {
        derivedStateOf {
            if (promos.items.size <= 1) {
                PageSize.Fill
            } else {
                // The pageSpacing passed to the pager below adds horizontalPadding again between
                // pages. With the 280 dp + 16 dp example, each page is 296 dp wide and the next
                // page starts 312 dp after the previous one.
                PageSize.Fixed(
                    promoCardSize.dimensions.horizontalPadding + promoCardSize.dimensions.width
                )
            }
        }
    }
    // The caller's modifier goes on this full-width Column, not on the pager. Content is arranged
    // from the top-start corner.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pages are addressed by pagerState. The default state takes its page count from
        // promos.items.size, and the page index it reports is what picks the item inside
        // RenderPagerContentSafely.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth(),
            state = pagerState,
            pageContent = { RenderPagerContentSafely(promos.items) { page, item ->
                val analyticsProperties by lazy {
                    // Because the lazy delegate is a local in this composition pass, the
                    // properties are built at most once per pass. They are built only when an
                    // impression or a card action first reads them.
                    PromotionAnalyticsProperties.getAnalyticsPropertiesForInlinePromotion(
                        item,
                        analyticsPage
                    )
                }

                // The pill shape is used only for Casino promotions under the JalvoLia operator.
                // Every other product or operator gets rounded buttons.
                val shape = if (
                    item.product == MPProduct.Casino && operator == Operator.JalvoLia
                ) {
                    ButtonShape.Pill
                } else {
                    ButtonShape.Rounded
                }

                // Each page content remembers its own visibility flag. It starts false, so no
                // impression fires until onEnterViewPort on the card first reports the card as
                // visible.
                var isInViewPort by remember { mutableStateOf(false) }

                // The impression event is sent once each time this page becomes both the current
                // page and in the viewport, not on every recomposition.
                if (page == pagerState.currentPage && isInViewPort) {
                    // The effect is keyed on Unit, so a new onEvent or new analytics values while
                    // the page stays current and visible do not send again. Only leaving the
                    // condition and meeting it again launches a fresh effect.
                    LaunchedEffect(Unit) {
                        // The impression carries the base properties as built, without the rank or
                        // button text that the opt-in path adds.
                        onEvent(PromoInteractEvent.OnPromoImpressed(analyticsProperties))
                    }
                }

                // The callbacks set the analytics fields differently. A redirect copies the base
                // properties and overrides promotionId with the action's id. Opening details sends
                // the base properties unchanged. Opt-in sets text to the primary button text
                // (empty when that is null), headline to the subheadline, promotionId from the
                // action, and rank to the zero-based page index, so the second card reports rank
                // 1.
                InlineCard(
                    modifier = Modifier.onEnterViewPort(LocalConfiguration.current) { isVisible ->
                        isInViewPort = isVisible
                    },
                    item = item,
                    inlineButtonShape = shape,
                    onUserRedirect = {
                        onEvent(
                            PromoInteractEvent.OnUserRedirect(
                                promotionId = it.promotionId,
                                mobileRedirectLink = it.url,
                                analyticsProperties = analyticsProperties.copy(promotionId = it.promotionId),
                            )
                        )
                    },
                    onOpenPromoDetails = { action ->
                        onEvent(
                            PromoInteractEvent.OnOpenPromoDetails(
                                url = action.url,
                                analyticsProperties = analyticsProperties,
                            )
                        )
                    },
                    onPromoOptIn = {
                        onEvent(
                            PromoInteractEvent.OnPromoOptIn(
                                promotionId = it.promotionId,
                                redirectUrl = it.redirectUrl,
                                analyticsProperties = analyticsProperties.copy(
                                    text = item.primaryButtonText.orEmpty(),
                                    headline = item.promotionSubHeadline,
                                    promotionId = it.promotionId,
                                    rank = page,
                                )
                            )
                        )
                    },
                    promoCardSize = promoCardSize
                )
            }.invoke(it) },
            pageSize = pageSize,
            contentPadding = promoCardSize.dimensions.pagerContentPadding,
            pageSpacing = promoCardSize.dimensions.horizontalPadding,
        )
    }
}

/**
 * The preview uses two JalvoLia Casino items with distinct ids, the default pager state and the
 * Small card size. Because there are two items, pages get the fixed card width, and because the
 * operator is the default JalvoLia, the buttons take the pill shape.
 */
@Composable
@Preview(showBackground = true)
internal fun InlinePromotionsPreview() {
    // MPTheme wraps the content so the card reads its theme values as it would in the app.
    MPTheme {
        PromoInlineContent(
            onEvent = {},
            promos = InlinePromotions(
                items = mutableListOf(
                    InlinePromotionModel(
                        operator = Operator.JalvoLia,
                        product = MPProduct.Casino,
                        promotionId = 1234,
                        statusId = -1,
                        promoHeadline = "Multiple Offers",
                        promotionSubHeadline = "Blackjack parlay",
                        primaryButtonText = "Choose from 5 offers",
                        cardAction =
                            PromoAction.RedirectAction(
                                promotionId = 1234,
                                url = "",
                            )
                    ),
                    InlinePromotionModel(
                        operator = Operator.JalvoLia,
                        product = MPProduct.Casino,
                        promotionId = 1235,
                        statusId = -1,
                        promoHeadline = "Multiple Offers",
                        promotionSubHeadline = "Blackjack parlay",
                        primaryButtonText = "Choose from 5 offers",
                        cardAction =
                            PromoAction.RedirectAction(
                                promotionId = 1235,
                                url = "",
                            )
                    )
                ),
            )
        )
    }
}

/**
 * The items in this preview set no primaryButtonText, so an opt-in from either card would send
 * empty analytics text through orEmpty. Both items share promotionId 1234.
 */
@Composable
@Preview(showBackground = true)
internal fun InlinePromotionsNoIconPreview() {
    // The same theme wrapper and default parameters as the first preview apply here, so the only
    // difference is the item data.
    MPTheme {
        PromoInlineContent(
            onEvent = {},
            promos = InlinePromotions(
                items = mutableListOf(
                    InlinePromotionModel(
                        operator = Operator.JalvoLia,
                        product = MPProduct.Casino,
                        promotionId = 1234,
                        statusId = -1,
                        promoHeadline = "Multiple Offers",
                        promotionSubHeadline = "Blackjack parlay",
                        cardAction =
                            PromoAction.RedirectAction(
                                promotionId = 1234,
                                url = "",
                            )
                    ),
                    InlinePromotionModel(
                        operator = Operator.JalvoLia,
                        product = MPProduct.Casino,
                        promotionId = 1234,
                        statusId = -1,
                        promoHeadline = "Multiple Offers",
                        promotionSubHeadline = "Blackjack parlay",
                        cardAction =
                            PromoAction.RedirectAction(
                                promotionId = 1234,
                                url = "",
                            )
                    )
                )
            )
        )
    }
}
