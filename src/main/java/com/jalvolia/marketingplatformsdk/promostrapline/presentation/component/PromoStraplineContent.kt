/*
 * Renders a horizontally paged strip of promotional banners and reports what the user does through
 * one event callback. PromoStraplineContent makes one page per promotion, works out that page's
 * analytics properties, and turns the promotion into a Strapline whose tap handler sends a
 * redirect event. StraplinePromotionComponent draws that Strapline as a rounded, clickable box
 * with an optional stretched background image and one line of centred white text. An impression is
 * reported only while a page is both the pager's current page and inside the viewport. The preview
 * shows a single banner that raises a toast when tapped.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.presentation.component

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.interTypography
import com.jalvolia.app.theme.sairaTypography
import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.event.PromoInteractEvent
import com.jalvolia.marketingplatformsdk.core.extension.bounceClickWithBackgroundColourChange
import com.jalvolia.marketingplatformsdk.core.extension.onEnterViewPort
import com.jalvolia.marketingplatformsdk.core.presentation.RemoteImage
import com.jalvolia.marketingplatformsdk.core.theme.Skeleton
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.Strapline
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions
import com.jalvolia.marketingplatformsdk.promotion.LocalAnalyticsPage
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PromoStraplineContent(
    promos: StraplinePromotions,
    modifier: Modifier = Modifier,
    themeProduct: MPProduct,
    promoCardSize: PromoCardSize,
    onEvent: (PromoInteractEvent) -> Unit,
) {
    // The page count lambda reads promos.items.size, so the pager follows the current list length;
    // an empty list gives a pager with no pages.
    val pagerState = rememberPagerState { promos.items.size }

    // A single promotion fills the page; several leave room to peek at the neighbours
    val pageSize = remember(promos.items.size) {
        // This block reads no snapshot state, so its value only changes when remember's key, the
        // item count, changes and the block runs again.
        derivedStateOf {
            when (promos.items.size <= 1) {
                true -> PageSize.Fill
                else -> object : PageSize {
                    // Each page is four spacings narrower than the available space. For example,
                    // 328 px available with 8 px spacing gives 328 - 4 * 8 = 296 px pages, which
                    // leaves part of the neighbouring page visible.
                    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int) =
                        availableSpace - 4 * pageSpacing
                }
            }
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        HorizontalPager(
            modifier = Modifier,
            state = pagerState,
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp),
            pageSize = pageSize.value,
            pageSpacing = 8.dp,
        ) { index ->
            val promo = promos.items[index]
            // The with block brings the companion's extension function into scope, and the
            // analytics page is read from the composition local at this point.
            val analyticsProperties = with(PromotionAnalyticsProperties.Companion) {
                getAnalyticsPropertiesForStraplinePromotion(promo, page = LocalAnalyticsPage.current)
            }
            // Each page remembers its own flag in its own composition. The viewport callback on
            // the component sets it.
            var isInViewPort by remember { mutableStateOf(false) }

            val isImpressed = index == pagerState.currentPage && isInViewPort
            // The effect is keyed on isImpressed, so it restarts only when the value flips. The
            // event is sent on every false-to-true change, so swiping away and then back reports
            // the impression again.
            LaunchedEffect(isImpressed) {
                if (isImpressed) {
                    onEvent(PromoInteractEvent.OnPromoImpressed(analyticsProperties))
                }
            }

            val config = LocalConfiguration.current
            // A new Strapline is built on every composition. A promotion without a background
            // image gives a null imageUrl, and then no image is drawn.
            val strapline = Strapline(
                text = promo.promoHeadline,
                imageUrl = promo.promotionBackgroundImage?.toString(),
                onTapped = {
                    onEvent(PromoInteractEvent.OnUserRedirect(promo.promotionId, promo.promotionRedirectUrl, analyticsProperties))
                }
            )
            StraplinePromotionComponent(
                strapline = strapline,
                modifier = Modifier.onEnterViewPort(config) {
                    isInViewPort = it
                },
                product = themeProduct,
                size = promoCardSize
            )
        }
    }
}

@Composable
private fun StraplinePromotionComponent(
    strapline: Strapline,
    modifier: Modifier = Modifier,
    product: MPProduct = MPProduct.Sportsbook,
    size: PromoCardSize,
) {
    // The box is clipped before the background is applied, so the Skeleton colour fills only the
    // rounded shape. Its corner radius and height come from the card size. A null onTapped makes a
    // tap do nothing.
    Box(
        modifier
            .bounceClickWithBackgroundColourChange(
                onClick = {
                    strapline.onTapped?.let { it() }
                }
            )
            .clip(RoundedCornerShape(size.dimensions.cornerRadius))
            .background(Color.Skeleton)
            .fillMaxWidth()
            .height(size.dimensions.height)
    ) {
        // The image is stretched with FillBounds to the box width. Its error callback is empty.
        strapline.imageUrl?.let {
            RemoteImage(
                model = it,
                modifier = Modifier.fillMaxWidth(),
                ContentScale.FillBounds,
                null,
                onError = {}
            )
        }
        // Sportsbook text is upper-cased and set in the Saira header style, while every other
        // product keeps its original case and uses the Inter body style. Sportsbook is also the
        // default product.
        val straplineText = if (product == MPProduct.Sportsbook) {
            strapline.text.uppercase()
        } else {
            strapline.text
        }
        val style =
            if (product == MPProduct.Sportsbook) sairaTypography.header2 else interTypography.body2

        // Text is limited to one line with an ellipsis, so a long headline such as the preview's
        // is cut off inside the padded box.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(size.dimensions.pagerContentPadding)
                .wrapContentSize(),
            text = straplineText,
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}

@Preview
@Composable
fun StraplineViewPreview() {
    // The context is captured here so the tap handler can show a toast outside composition.
    val context = LocalContext.current
    Box(Modifier.height(32.dp).background(Color.Black), contentAlignment = Alignment.Center) {
        // No product is passed, so the default Sportsbook styling applies and the preview text is
        // shown in upper case.
        StraplinePromotionComponent(
            Strapline(
                text = "Refer a friend and you both get a free bet up to $1000!",
                imageUrl = "https://sportsbook.example/static/promos/images/20240212T091429_20230613T051526_native_strap_green2.png",
                onTapped = {
                    Toast.makeText(context, "Strapline was clicked", Toast.LENGTH_SHORT)
                        .show()
                },
            ),
            size = PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Strapline())
        )
    }
}
