/*
 * Draws a dismissible message banner whose text, icon and background colours are chosen from a
 * mode string. The banner holds no visibility state of its own: tapping the close icon only calls
 * onDismiss, and the caller decides whether to remove it. A preview stacks one banner for each of
 * the three colour schemes.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.core.theme.dkColors

@Composable
fun CXBanner(
    message: String,
    mode: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modes are matched as exact, case-sensitive strings. "warn" and "error" get their own
    // colours, and every other value falls to the success colours. For example, "success", "Warn"
    // and "" all render green-style success colours.
    val bannerTextColor = when (mode) {
        "warn" -> dkColors.objects.bannerWarnForeground
        "error" -> dkColors.objects.bannerErrorForeground
        else -> dkColors.objects.bannerSuccessForeground
    }

    val backGroundColor = when (mode) {
        "warn" -> dkColors.objects.bannerWarnBackground
        "error" -> dkColors.objects.bannerErrorBackground
        else -> dkColors.objects.bannerSuccessBackground
    }
    // Modifier order matters here. The first 8dp padding comes before clip and background, so it
    // acts as a transparent margin around the rounded coloured box. The second padding lies inside
    // the colour. The 32dp minimum height is applied before either padding, so it counts the outer
    // margin too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 32.dp)
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = backGroundColor)
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the text all the row width left after the icon. Long messages therefore
        // wrap over several lines instead of pushing the close icon off the edge.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = bannerTextColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
        )
        // The icon takes the text colour as its tint so both match the mode. The click area is
        // only the 16dp icon itself, not the whole banner.
        Icon(
            painter = painterResource(R.drawable.ic_close_button),
            contentDescription = "test",
            modifier = Modifier
                .size(16.dp)
                .clickable {
                    // Nothing here hides the banner. Whether it disappears depends entirely on the
                    // caller acting in onDismiss.
                    onDismiss()
                },
            tint = bannerTextColor,

        )
    }
}

/**
 * Each banner sits in a Box of fixed height. The "success" entry exercises the else branch of the
 * mode checks.
 */
@Composable
@Preview(showBackground = true)
private fun CXBannerPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This box is taller than the others because the warning message is long enough to wrap
        // onto several lines.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.height(70.dp),
        ) {
            CXBanner(
                message = "Some Players may be experiencing issues with bet placement. Our team is working to resolve!",
                mode = "warn",
                onDismiss = {},
            )
        }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.height(50.dp),
        ) {
            CXBanner(
                message = "Error Message",
                mode = "error",
                onDismiss = {},
            )
        }
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.height(50.dp),
        ) {
            CXBanner(
                message = "Success Message",
                mode = "success",
                onDismiss = {},
            )
        }
    }
}
