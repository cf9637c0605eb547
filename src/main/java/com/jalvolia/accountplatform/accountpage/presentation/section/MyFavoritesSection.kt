/*
 * Renders a full-width favorites block on the account page: a heading, a spacer, then a rounded
 * card with a circular add button beside a prompt text. The composable takes no parameters and
 * keeps no state, so everything it shows comes from string resources and from the theme values
 * dkColors, interTypography and the dimension constants. The preview at the end wraps it in
 * AccountPageTheme so it can be rendered in the IDE.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.accountplatform.accountpage.presentation.component.SectionHeading
import com.jalvolia.accountplatform.accountpage.presentation.component.SpacerComponent
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.corner_shape_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_12
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_24
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_32
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_48
import com.jalvolia.accountplatform.ui.R

@Composable
fun MyFavoritesSection() {
    // The rectangular background paints the page color across the full width, behind both the
    // heading and the card.
    Column(
        modifier = Modifier
            .background(
                color = dkColors.objects.apBackground,
                shape = RectangleShape
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionHeading(
            sectionHeading = stringResource(id = R.string.my_favorites),
            headingColor = dkColors.text.default
        )

        SpacerComponent()

        // Clip comes before background and clickable, so both the contrast fill and the press
        // ripple stay inside the rounded shape and do not draw square corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(corner_shape_dimen_16))
                .background(color = dkColors.objects.apComponentsContrast)
                .fillMaxWidth()
                .clickable(onClick = {})
        ) {
            // The padding sits inside the Box, so the card's fill covers it, and vertical
            // centering lines the button up with the text.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(
                        start = padding_dimen_24,
                        top = padding_dimen_32,
                        end = padding_dimen_24,
                        bottom = padding_dimen_32
                    )
            ) {
                // size runs before background, so the circle is drawn inside a fixed
                // sizing_dimen_48 square behind the icon.
                IconButton(
                    onClick = {},
                    modifier = Modifier
                        .size(sizing_dimen_48)
                        .background(color = dkColors.objects.cardBackground, shape = CircleShape),
                    content = { Icon(Icons.Filled.Add, null, tint = dkColors.objects.iconAccountPage) }
                )

                // A Spacer has no content of its own, so padding on every side sets its size to
                // twice padding_dimen_12 each way: at 12dp that is a 24dp gap, and its 24dp height
                // is less than a 48dp button, so the row does not grow taller.
                Spacer(modifier = Modifier.padding(padding_dimen_12))

                Column {
                    // The Row measures the Column after the button and spacer, so long prompt text
                    // wraps within the width that is left.
                    Text(
                        text = stringResource(id = R.string.add_favorites_text),
                        color = dkColors.text.apFavoriteText,
                        style = interTypography.body6
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun MyFavoritesSectionPreview() {
    AccountPageTheme(
        content = { MyFavoritesSection() }
    )
}
