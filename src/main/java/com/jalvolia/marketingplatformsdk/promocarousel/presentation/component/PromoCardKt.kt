/*
 * Renders one promotion from the carousel as a Material 3 card. The card's width, height, corner
 * clipping and elevation come from `size.dimensions`. Inside, a full-size box draws the promo
 * image, and a column on top of it holds the status tag and the bottom action area. By default,
 * the colours and tag icon are looked up from the item's operator, product and tag type. Each user
 * interaction is passed to one of the caller's three callbacks, together with a uid string.
 * Preview functions show the card with different items, sizes and aspect ratios.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.TagType
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardAspectRatio
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import androidx.compose.ui.graphics.painter.Painter
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import java.net.URL

/**
 * The defaults for `colors` and `tagIcon` are computed from `item` each time the card is called
 * without them, so a caller that overrides `colors` still gets the item-based tag icon unless it
 * also passes one. `onImageState` and `imageLoader` are only handed on to `PromoCardImage`.
 */
@Composable
fun PromoCard(
    item: CarouselCardPromotion,
    onOpenPromoDetails: (infoButtonPath: URL, uid: String) -> Unit,
    onPromoOptIn: (optInUrl: PromoAction.OptInAction, uid: String) -> Unit,
    onUserRedirect: (urlToRedirect: PromoAction.RedirectAction, uid: String) -> Unit,
    modifier: Modifier = Modifier,
    size: PromoCardSize = PromoCardDefaults.promoCardSize(),
    colors: PromoCardColors = PromoCardDefaults.promoCardColors(
        operator = item.operator,
        product = item.product
    ),
    tagIcon: Painter? = PromoCardDefaults.tagIcon(
        operator = item.operator,
        product = item.product,
        type = item.statusBadge.tagType
    ),
    onImageState: ((AsyncImagePainter.State) -> Unit)? = null,
    imageLoader: ImageLoader? = null
) {
    // Any tag type other than NONE counts as a visible tag.
    val showTag = item.statusBadge.tagType != TagType.NONE
    // A visible tag also turns content on, so an item with `isOptedIn` false but a tag type other
    // than NONE still yields true here.
    val showContent = item.isOptedIn || showTag
    // The click handler is disabled when `cardAction` is null, so an item without an action
    // ignores taps on the card itself. The container colour shows wherever the image does not
    // cover the card.
    Card(
        modifier = modifier
            .width(size.dimensions.width)
            .height(size.dimensions.height)
            .clip(RoundedCornerShape(size.dimensions.cornerRadius))
            .clickable(enabled = item.cardAction != null) {
                // The uid passed for a whole-card tap is always the literal "CardClicked", not a
                // value taken from the item.
                item.cardAction?.let { onUserRedirect(it, "CardClicked") }
            },
        colors = CardDefaults.cardColors(containerColor = colors.skeletonColor),
        elevation = CardDefaults.cardElevation(defaultElevation = size.dimensions.cardElevation)
    ) {
        // Children of a Box are layered in declaration order, so the image is drawn first and the
        // tag/action column sits above it.
        Box(modifier = Modifier.fillMaxSize()) {
            PromoCardImage(
                item.image,
                onImageState,
                imageLoader
            )
            // With a tag, the tag sits at the top and the actions at the bottom
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = if (showTag) Arrangement.SpaceBetween else Arrangement.Bottom,
                horizontalAlignment = Alignment.End
            ) {
                // The tag is always composed and receives `showTag` itself, so `PromoTag` decides
                // what to draw when there is no tag. The column's arrangement only changes when
                // `showTag` is true.
                PromoTag(
                    item.statusBadge,
                    tagIcon,
                    colors.tagColor,
                    size.dimensions.tagCornerRadius,
                    size.dimensions.tagContentPadding,
                    Modifier.padding(size.dimensions.cardPadding),
                    showTag
                )
                // `isOptedIn` receives the combined `showContent` flag rather than
                // `item.isOptedIn`, so a visible tag changes the bottom area the same way an
                // opt-in does.
                PromoCardBottomAction(
                    onOpenPromoDetails = onOpenPromoDetails,
                    onPromoOptIn = onPromoOptIn,
                    onUserRedirect = onUserRedirect,
                    colors = colors,
                    size = size,
                    isOptedIn = showContent,
                    contentType = item.contentType,
                    primaryButtonText = item.primaryButtonText,
                    primaryButtonAction = item.primaryButtonAction,
                    secondaryButtonText = item.secondaryButtonText,
                    secondaryButtonPath = item.secondaryButtonPath,
                    infoButtonPath = item.infoButtonPath
                )
            }
        }
    }
}

/**
 * Uses the preview item with every default size and colour.
 */
@Preview
@Composable
private fun PromoCard_Preview() {
    PromoCard(
        item = CarouselCardPromotion.preview(),
        onOpenPromoDetails = {_, _ ->},
        onPromoOptIn = {_,_ ->},
        onUserRedirect = {_,_ -> }
    )
}

@Preview
@Composable
private fun PromoCardNoOffer_Preview() {
    // Clears both button texts and supplies only an info path, to show the card with no offer
    // buttons.
    PromoCard(
        item = CarouselCardPromotion.preview(
            primaryButtonText = null,
            secondaryButtonText = null,
            infoButtonPath = "https://www.example.com"
        ),
        onOpenPromoDetails = {_, _ ->},
        onPromoOptIn = {_,_ ->},
        onUserRedirect = {_,_ -> }
    )
}

@Preview
@Composable
private fun PromoCardMedium_Preview() {
    // Switching the product to Casino also changes the default colours and tag icon, which are
    // derived from the product. Medium dimensions replace the default size.
    PromoCard(
        item = CarouselCardPromotion.preview(
            product = MPProduct.Casino
        ),
        onOpenPromoDetails = {_, _ ->},
        onPromoOptIn = {_,_ ->},
        onUserRedirect = {_,_ -> },
        size = PromoCardDefaults.promoCardSize(
            dimensions = PromoCardDimensions.Medium()
        )
    )
}

@Preview
@Composable
private fun PromoCardExpanded_Preview() {
    // Chooses the size by aspect ratio instead of by explicit dimensions, with only a primary "Opt
    // In" button.
    PromoCard(
        item = CarouselCardPromotion.preview(
            operator = Operator.GoldenNugget,
            product = MPProduct.Casino,
            primaryButtonText = "Opt In",
            secondaryButtonText = null
        ),
        onOpenPromoDetails = {_, _ ->},
        onPromoOptIn = {_,_ ->},
        onUserRedirect = {_,_ -> },
        size = PromoCardDefaults.promoCardSize(
            aspectRatio = PromoCardAspectRatio.ASPECT_RATIO_32_9
        )
    )
}
