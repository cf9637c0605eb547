/*
 * Header icon composables for the geolocation troubleshooter screens. GetErrorIcon picks its
 * rendering from the image size: SMALL draws the drawable as is, LARGE puts a tinted icon inside a
 * filled circle, and any other size draws nothing. TimezoneHeaderIcon uses that same circle badge
 * with a fixed map pin, and AccountLockedHeaderIcon shows a fixed lock image. IconPreview renders
 * the LARGE branch.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.sizing_dimen_12
import com.jalvolia.app.theme.sizing_dimen_48
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorImage
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorImageSize

@Composable
fun AccountLockedHeaderIcon() {
    Image(
        painter = painterResource(id = R.drawable.locksimple),
        contentDescription = "lock Icon"
    )
}

@Composable
fun GetErrorIcon(geoErrorImage: GeoErrorImage) {
    when (geoErrorImage.imageSize) {
        GeoErrorImageSize.SMALL -> {
            // Image keeps the drawable's own colors and its intrinsic size.
            Image(
                painter = painterResource(id = geoErrorImage.resourceId),
                contentDescription = geoErrorImage.contentDescription
            )
        }

        GeoErrorImageSize.LARGE -> {
            // Clip comes before background, so the fill is painted as a circle. Padding comes
            // last, so the icon gets the circle's size minus twice the padding.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(sizing_dimen_48)
                    .background(dkColors.primary)
                    .padding(sizing_dimen_12),
            ) {
                // The tint recolors every drawn pixel with the brand color, replacing the
                // drawable's own colors.
                Icon(
                    painter = painterResource(id = geoErrorImage.resourceId),
                    contentDescription = geoErrorImage.contentDescription,
                    tint = dkColors.text.brand
                )
            }
        }

        else -> {}
    }
}

@Composable
fun TimezoneHeaderIcon() {
    // Same badge modifiers as the LARGE branch of GetErrorIcon.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(sizing_dimen_48)
            .background(dkColors.primary)
            .padding(sizing_dimen_12),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.mappin),
            contentDescription = null,
            tint = dkColors.text.brand
        )
    }
}

@Composable
@Preview(showBackground = true)
fun IconPreview() {
    MaterialTheme {
        // Uses a drawable from androidx.core, so the preview needs no drawable from this module.
        GetErrorIcon(
            GeoErrorImage(
                imageSize = GeoErrorImageSize.LARGE,
                resourceId = androidx.core.R.drawable.ic_call_answer,
                contentDescription = "Close Icon"
            )
        )
    }
}
