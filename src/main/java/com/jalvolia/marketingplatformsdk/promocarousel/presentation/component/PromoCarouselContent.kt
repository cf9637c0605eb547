/*
 * Renders a horizontally paged carousel of promotion cards, with an optional end cap card on the
 * last page and an animated breadcrumb indicator below it. PromoCarouselContent keeps its own copy
 * of the caller's promotions and a pager state, and passes both to CarouselColumn. CarouselColumn
 * picks, for each page, either the end card or a content card. Cards report clicks, impressions
 * and image failures as PromoInteractEvents through onEvent. PromoCarouselContent intercepts image
 * failures to hide that promo through hidePromo, then forwards every event to the caller.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.event.PromoInteractEvent
import com.jalvolia.marketingplatformsdk.core.extension.RenderPagerContentSafely
import com.jalvolia.marketingplatformsdk.core.extension.onEnterViewPort
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardEndCap
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.BreadCrumbs
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Pages have a fixed width of card width plus horizontal padding. When isLastPage holds for an
 * index and an end cap exists, that page renders the end card, and every other page renders the
 * promo at the same index.
 */
@Composable
private fun CarouselColumn(
    promotions: CarouselCardPromotions,
    size: PromoCardSize,
    colors: PromoCardColors,
    imageLoader: ImageLoader,
    onEvent: (PromoInteractEvent) -> Unit,
    pagerState: PagerState,
    crumbs: BreadCrumbs,
    analyticsPage: String?,
    modifier: Modifier
) = Column(
    modifier = modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Only the breadcrumbs use this count. The pager takes its page count from pagerState.
    val pageCount = promotions.displayItemCount
    // Keys are the end cap headline or the promotionId, so each page's remembered flags stay with
    // its promo rather than its position when a promo is removed.
    HorizontalPager(
        modifier = Modifier.fillMaxWidth(),
        state = pagerState,
        contentPadding = size.dimensions.pagerContentPadding,
        pageSize = PageSize.Fixed(size.dimensions.width + size.dimensions.horizontalPadding),
        key = { index ->
            if(promotions.isLastPage(index) && promotions.endCap != null)
                promotions.endCap.headline
            else
                promotions.items[index].promotionId
        }) { page ->
        if (promotions.isLastPage(page) && promotions.endCap != null) {
            CarouselEndCard(
                promotions.endCap,
                size,
                colors,
                imageLoader,
                onEvent,
                page,
                pagerState,
                analyticsPage
            )
        } else {
            // RenderPagerContentSafely builds a renderer over the items list, and the renderer is
            // called right away with this page.
            RenderPagerContentSafely(promotions.items) { _, promo ->
                CarouselContentCard(
                    promo,
                    size,
                    colors,
                    imageLoader,
                    onEvent,
                    page,
                    pagerState,
                    analyticsPage
                )
            }.invoke(page)
        }
    }

    // The breadcrumbs share pagerState with the pager, so the indicator follows swipes and
    // programmatic scrolls.
    AnimatedVisibility(visible = crumbs.visible) {
        PromoCardBreadCrumbs(
            crumbs,
            pageCount,
            pagerState
        )
    }
}

/**
 * Sends an impression once this page is current, on screen and has its image loaded. Every click
 * event carries analytics properties for the promo and its page rank.
 */
@Composable
fun ColumnScope.CarouselContentCard(
    promotion: CarouselCardPromotion,
    size: PromoCardSize,
    colors: PromoCardColors,
    imageLoader: ImageLoader,
    onEvent: (PromoInteractEvent) -> Unit,
    page: Int,
    pagerState: PagerState,
    analyticsPage: String?
){
    // Set on the first successful image load and never reset here.
    var didLoadImage by remember { mutableStateOf(false) }
    var inViewPort by remember { mutableStateOf(false) }
    // Rebuilt on every recomposition from the promo, its page and analyticsPage.
    val analyticsProps = PromotionAnalyticsProperties.getAnalyticsPropertiesForCarouselCardPromotion(promotion, page, null, analyticsPage)

    // The effect restarts whenever a key changes, so swiping away and back changes currentPage
    // twice and sends the impression again once the page is current.
    LaunchedEffect(pagerState.currentPage, inViewPort, didLoadImage) {
        if (page == pagerState.currentPage && didLoadImage && inViewPort) {
            onEvent(
                PromoInteractEvent.OnPromoImpressed(analyticsProps)
            )
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        // Each click callback copies the analytics properties with the promo's statusId and the
        // pressed button's text. An image error sends OnPromoImageLoadFailure with the throwable's
        // message, or an empty string when it has none. PromoCarouselContent uses that event to
        // hide the promo.
        PromoCard(
            item = promotion,
            onOpenPromoDetails = { url, buttonText -> onEvent(PromoInteractEvent.OnOpenPromoDetails(url, analyticsProps.copy(statusId = promotion.statusId, text = buttonText))) },
            onPromoOptIn = { action, buttonText -> onEvent(PromoInteractEvent.OnPromoOptIn(action.promotionId, action.url, action.redirectUrl, analyticsProps.copy(statusId = promotion.statusId, text = buttonText))) },
            onUserRedirect = { action, buttonText -> onEvent(PromoInteractEvent.OnUserRedirect(action.promotionId, action.url, analyticsProps.copy(statusId = promotion.statusId, text = buttonText))) },
            modifier = Modifier.onEnterViewPort(LocalConfiguration.current) { inViewPort = it },
            size = size,
            colors = colors,
            onImageState = { state ->
                if( state is AsyncImagePainter.State.Success )
                    didLoadImage = true
                else if( state is AsyncImagePainter.State.Error )
                    onEvent(
                        PromoInteractEvent.OnPromoImageLoadFailure(
                            analyticsProps,
                            state.result.throwable.message ?: ""
                        )
                    )
            },
            imageLoader = imageLoader
        )
    }
}

/**
 * Works like CarouselContentCard, but didLoadImage tracks the latest image state: only Success
 * makes it true. Image errors send no failure event, so the end cap is never hidden.
 */
@Composable
private fun CarouselEndCard(
    endCap: CarouselCardEndCap,
    size: PromoCardSize,
    colors: PromoCardColors,
    imageLoader: ImageLoader,
    onEvent: (PromoInteractEvent) -> Unit,
    page: Int,
    pagerState: PagerState,
    analyticsPage: String?
){
    var didLoadImage by remember { mutableStateOf(false) }
    var inViewPort by remember { mutableStateOf(false) }
    // The end cap has no promotion object, so its properties are built here from its headline,
    // button text and product, with the page index as rank.
    val analyticsProps = PromotionAnalyticsProperties(
        endCap.headline,
        "Carousel Cards",
        rank = page,
        text = endCap.buttonText,
        promotionProduct = endCap.product,
        page = analyticsPage
    )

    // Reruns when the current page, viewport visibility or image load changes, and sends the
    // impression only when all three hold.
    LaunchedEffect(pagerState.currentPage, inViewPort, didLoadImage) {
        if(page == pagerState.currentPage && didLoadImage && inViewPort) {
            onEvent(
                PromoInteractEvent.OnPromoImpressed(analyticsProps, true))
        }
    }

    // Each PromoAction variant maps to its matching event, with the action's own button text. The
    // end cap size is derived from the content card's aspect ratio and dimensions.
    PromoCardEndCap(
        item = endCap,
        modifier = Modifier
            .onEnterViewPort(LocalConfiguration.current) { inViewPort = it },
        onPrimaryButtonClick = { onEvent(
            when(it){
                is PromoAction.OptInAction -> PromoInteractEvent.OnPromoOptIn(it.promotionId, it.url, it.redirectUrl, analyticsProps.copy(text = it.buttonText))
                is PromoAction.PromoDetailsAction -> PromoInteractEvent.OnOpenPromoDetails(it.url, analyticsProps.copy(text = it.buttonText))
                is PromoAction.RedirectAction -> PromoInteractEvent.OnUserRedirect(it.promotionId, it.url, analyticsProps.copy(text = it.buttonText))
            }) },
        size = PromoCardDefaults.promoCardEndCapSize(
            ratio = size.aspectRatio,
            dimensions = size.dimensions),
        colors = colors,
        onImageState = {
            didLoadImage = it is AsyncImagePainter.State.Success
        },
        imageLoader = imageLoader
    )
}

/**
 * Public entry point. Without a caller-supplied pagerState, it remembers its own.
 */
@Composable
fun PromoCarouselContent(
    promos: CarouselCardPromotions,
    modifier: Modifier = Modifier,
    onEvent: (PromoInteractEvent) -> Unit,
    pagerState: PagerState? = null,
    crumbs: BreadCrumbs = PromoCarouselDefaults.breadCrumbs(),
    size: PromoCardSize = PromoCardDefaults.promoCardSize(),
    colors: PromoCardColors = PromoCardDefaults.promoCardColors(),
    analyticsPage: String? = null
) {
    // Remembered once from the first promos. Later changes come only from the two effects below
    // and from hidePromo.
    var displayablePromos by remember { mutableStateOf(promos) }
    // Without a caller's state, the pager's page count follows the shown list.
    val pagerState = pagerState ?: rememberPagerState { displayablePromos.displayItemCount }
    // hidePromo uses this scope to scroll the pager from an event callback, outside composition.
    val scope = rememberCoroutineScope()

    // Restarts only when the id list changes, for example from [1, 2, 3] to [1, 2, 4]. It scrolls
    // back to page 0 before swapping in the new list, and hidden promos come back with it.
    LaunchedEffect(promos.items.map { it.promotionId }) {
        pagerState.scrollToPage(0)
        displayablePromos = promos
    }

    // Keyed on the caller's list itself, so updated content for the shown promos replaces the
    // copy without resetting the pager. Hidden promos stay hidden.
    LaunchedEffect(promos) {
        // The ids currently shown, which leaves out any promos hidden after an image failure.
        val shownIds = displayablePromos.items.map { it.promotionId }
        // Updates only when every shown id is still in the caller's list. For example, if [1, 3]
        // is shown after 2 was hidden and the caller sends new content for [1, 2, 3], the copy
        // becomes the new versions of 1 and 3.
        if (shownIds.all { id -> promos.items.any { it.promotionId == id } }) {
            displayablePromos = promos.copy(items = promos.items.filter { it.promotionId in shownIds })
        }
    }

    val context = LocalContext.current
    // Built once per composition and shared by every card. It adds GIF decoding and crossfade, and
    // it is not rebuilt if the context changes.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components { add(coil.decode.GifDecoder.Factory()) }
            .crossfade(true)
            .build()
    }

    // Wraps the caller's onEvent so that image failures update the local list before the event is
    // forwarded.
    CarouselColumn(
        promotions = displayablePromos,
        size = size,
        colors = colors,
        imageLoader = imageLoader,
        onEvent = {
            if (it is PromoInteractEvent.OnPromoImageLoadFailure) {
                // A failure event without a promotionId hides nothing but is still forwarded.
                val promoId = it.analyticsProperties.promotionId
                if (promoId != null) {
                    displayablePromos =
                        hidePromo(pagerState, scope, displayablePromos, promoId)
                }
            }
            onEvent.invoke(it)
        },
        pagerState = pagerState,
        crumbs = crumbs,
        analyticsPage = analyticsPage,
        modifier = modifier
    )
}

/**
 * Hides the promo with the given id, then scrolls the pager so the current page stays in range
 */
private fun hidePromo(
    pagerState: PagerState,
    scope: CoroutineScope,
    promotions: CarouselCardPromotions,
    promoId: Int) : CarouselCardPromotions {

    // Removes every item with this id. With no match, the list is unchanged, and the pager still
    // scrolls to the clamped current page.
    val filteredList = promotions.items.filter { it.promotionId != promoId }

    // copy keeps the end cap and other fields, so only the items shrink.
    val remaining = promotions.copy(items = filteredList)
    // Clamps the current page to the last index of the remaining list. For example, page 4 with
    // displayItemCount 3 gives page 2.
    val newPage =
        min(pagerState.currentPage, remaining.displayItemCount - 1)
    // The scroll is launched rather than awaited, so the caller sets the returned list before the
    // scroll finishes.
    scope.launch { pagerState.scrollToPage(newPage) }

    return remaining
}

/**
 * Previews the carousel with sample promotions, a sample end cap and events ignored.
 */
@Composable @Preview
private fun PromoCarouselContent_Preview(){
    PromoCarouselContent(
        promos = CarouselCardPromotions(
            CarouselCardPromotion.previewList(),
            CarouselCardEndCap.preview()),
        onEvent = { }
    )
}
