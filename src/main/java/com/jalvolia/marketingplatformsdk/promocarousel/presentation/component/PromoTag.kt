/*
 * Renders a small status badge that animates in and out as its visible flag changes. A coloured,
 * padded Box clipped to rounded corners wraps a Row that holds an optional icon and the badge
 * title in upper case. The caller supplies the background colour, corner radius and padding, while
 * the text styling is fixed as white 8 sp Inter at medium weight. The previews differ only in the
 * checkmark drawable and the tag type.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.Inter
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.StatusBadge
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.TagType

@Composable
fun PromoTag(
    statusBadge: StatusBadge,
    icon: Painter?,
    color: Color,
    cornerRadius: Dp,
    contentPadding: Dp,
    modifier: Modifier = Modifier,
    visible: Boolean = true
) {
    // When visible changes, the default AnimatedVisibility enter and exit transitions animate the
    // badge instead of showing or hiding it at once. Once the exit animation ends, the content
    // leaves composition.
    AnimatedVisibility(visible = visible) {
        // Clip runs before background, so the fill is cut to the rounded shape. Padding runs after
        // both, so the coloured area also covers the space around the row.
        Box(
            modifier = modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(cornerRadius))
                .background(color)
                .padding(contentPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // spacedBy adds 4 dp only between children. With a null icon the text stands alone,
            // with no leading gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null icon skips the Image entirely. When an icon is present, it gets a content
                // description from the promotion_tag string resource.
                icon?.let {
                    Image(
                        it,
                        contentDescription = stringResource(R.string.promotion_tag)
                    )
                }
                // The title is upper-cased when displayed, using Kotlin's locale-independent
                // uppercase(), so the model may hold any case. A line height equal to the 8 sp
                // font size keeps the badge compact.
                Text(
                    text = statusBadge.title.uppercase(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Inter,
                        textAlign = TextAlign.Center,
                        lineHeight = 8.sp
                    )
                )
            }
        }
    }
}

@Preview("Tag - Casino")
@Composable
private fun PromoTagCasino_Preview() {
    // Shows a reward-claimed badge with the white checkmark on half-transparent white.
    PromoTag(
        statusBadge = StatusBadge(
            tagType = TagType.REWARD_CLAIMED, title = "REWARD_CLAIMED"
        ),
        icon = painterResource(R.drawable.white_checkmark),
        color = Color.White.copy(alpha = 0.5f),
        cornerRadius = 14.dp,
        contentPadding = 6.dp
    )
}

@Preview("Opted In Tag - GNOG")
@Composable
private fun PromoTagGNOG_Preview() {
    // Shows an opted-in badge with the gnog_checkmark drawable and the same shape values as the
    // other previews.
    PromoTag(
        statusBadge = StatusBadge(tagType = TagType.OPTED_IN, title = "OPTED_IN"),
        icon = painterResource(R.drawable.gnog_checkmark),
        color = Color.White.copy(alpha = 0.5f),
        cornerRadius = 14.dp,
        contentPadding = 6.dp
    )
}

@Preview("Opted In Tag - Sportsbook",)
@Composable
private fun PromoTagSportsbook_Preview() {
    // Same opted-in badge, using the brand_checkmark drawable instead.
    PromoTag(
        statusBadge = StatusBadge(tagType = TagType.OPTED_IN, title = "OPTED_IN"),
        icon = painterResource(R.drawable.brand_checkmark),
        color = Color.White.copy(alpha = 0.5f),
        cornerRadius = 14.dp,
        contentPadding = 6.dp
    )
}
