/*
 * Renders a carousel card made of a background image with a headline message and one primary
 * button laid over it. PromoCardEndCap sizes an outer slot from the card size, places a card of
 * the narrower end-cap width at its start, draws the image, and then picks a layout from the
 * dimensions type. Medium dimensions get the vertical layout and every other type gets the
 * horizontal one. Both layouts call the click callback only when the item carries a button action.
 * The previews cover the default size, a missing image, Medium dimensions and a 32:9 aspect ratio.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.core.theme.Skeleton
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardEndCap
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardAspectRatio
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize

/**
 * The onImageState and imageLoader arguments go unchanged to PromoCardImage. The colors argument
 * only styles the primary button.
 */
@Composable
internal fun PromoCardEndCap(
    item: CarouselCardEndCap,
    modifier: Modifier = Modifier,
    onPrimaryButtonClick: (action: PromoAction) -> Unit = {},
    size: PromoCardSize = PromoCardDefaults.promoCardEndCapSize(),
    colors: PromoCardColors = PromoCardDefaults.promoCardColors(),
    onImageState: ((AsyncImagePainter.State) -> Unit)? = null,
    imageLoader: ImageLoader? = null
) {
    val backgroundColor = Color.Skeleton
    // The slot takes the full dimensions.width, but the card inside uses endCapWidth. With
    // CenterStart alignment the card sits at the left and is centred vertically. For example, a
    // width of 300 and an endCapWidth of 200 leave 100 empty on the right.
    Box(
        modifier = modifier.then(
            Modifier
                .width(size.dimensions.width)
                .height(size.dimensions.height)
        ),
        contentAlignment = Alignment.CenterStart
    ) {
        // Clipping to the rounded shape also trims the image and overlay at the corners, not just
        // the card outline.
        Card(
            modifier = Modifier
                .width(size.dimensions.endCapWidth)
                .height(size.dimensions.height)
                .clip(RoundedCornerShape(size.dimensions.cornerRadius)),
            elevation = CardDefaults.cardElevation(defaultElevation = size.dimensions.cardElevation)
        ) {
            // The background colour fills the whole card behind the image and shows wherever the
            // image does not cover.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor)
            ) {
                // The image is emitted first so that the message and button, emitted later in the
                // same Box, draw on top of it.
                PromoCardImage(item.image, onImageState, imageLoader)
                // This is a type check on the dimensions class, so a Medium instance with any
                // values picks the vertical layout. Size is not passed to that layout, so its
                // padding is fixed rather than taken from endCapPadding.
                if (size.dimensions is PromoCardDimensions.Medium) {
                    PromoCardEndCapVertical(
                        item = item,
                        onPrimaryButtonClick = onPrimaryButtonClick,
                        colors = colors
                    )
                } else {
                    PromoCardEndCapHorizontal(
                        item = item,
                        onPrimaryButtonClick = onPrimaryButtonClick,
                        colors = colors,
                        size = size
                    )
                }
            }
        }
    }
}

@Composable
private fun PromoCardEndCapHorizontal(
    item: CarouselCardEndCap,
    colors: PromoCardColors,
    size: PromoCardSize,
    modifier: Modifier = Modifier,
    onPrimaryButtonClick: (action: PromoAction) -> Unit = {}
) {
    // The endCapPadding insets the message and button from every edge of the card.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(size.dimensions.endCapPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight gives the message all the width the button does not measure for, so long text
        // wraps instead of pushing the button off the card.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            PromoCardEndCapMessage(
                title = item.headline,
                subtitle = item.subHeadline
            )
        }

        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // With a null buttonAction the button still renders, but a tap does nothing.
            PromoPrimaryButton(
                onClick = { item.buttonAction?.let { onPrimaryButtonClick.invoke(it) } },
                text = item.buttonText,
                textColor = colors.primaryButtonTextColor,
                buttonColor = colors.primaryButtonColor
            )
        }
    }
}

@Composable
private fun PromoCardEndCapVertical(
    item: CarouselCardEndCap,
    colors: PromoCardColors,
    modifier: Modifier = Modifier,
    onPrimaryButtonClick: (action: PromoAction) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Weight gives the message all the height left above the button, where it is centred both
        // ways.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            PromoCardEndCapMessage(
                title = item.headline,
                subtitle = item.subHeadline
            )
        }

        // The fixed 6.dp padding applies only around the button. End alignment puts the button at
        // the bottom right.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            PromoPrimaryButton(
                onClick = { item.buttonAction?.let { onPrimaryButtonClick.invoke(it) } },
                text = item.buttonText,
                textColor = colors.primaryButtonTextColor,
                buttonColor = colors.primaryButtonColor
            )
        }
    }
}

/**
 * Uses the default end-cap size, which gives the horizontal layout.
 */
@PromoCarouselPreview
@Composable
private fun PromoEndCap_Preview() {
    PromoCardEndCap(
        item = CarouselCardEndCap.preview()
    )
}

@PromoCarouselPreview
@Composable
private fun PromoEndCapNoBackground_Preview() {
    // Drops the image and uses the regular card size instead of the end-cap size, so only the
    // background colour sits behind the text.
    PromoCardEndCap(
        item = CarouselCardEndCap.preview()
            .copy(image = null),
        size = PromoCardDefaults.promoCardSize()
    )
}

@PromoCarouselPreview
@Composable
private fun PromoEndCapMedium_Preview() {
    // Medium dimensions route this preview to the vertical layout.
    PromoCardEndCap(
        item = CarouselCardEndCap.preview(),
        size = PromoCardDefaults.promoCardEndCapSize(
            dimensions = PromoCardDimensions.Medium()
        )
    )
}

@PromoCarouselPreview
@Composable
private fun PromoEndCapExpanded_Preview() {
    // Uses the regular card size with a 32:9 aspect ratio.
    PromoCardEndCap(
        item = CarouselCardEndCap.preview(),
        size = PromoCardDefaults.promoCardSize(
            aspectRatio = PromoCardAspectRatio.ASPECT_RATIO_32_9
        )
    )
}
