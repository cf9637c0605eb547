/*
 * Draws a loading placeholder for the fresh download landing page: blocks painted with a
 * caller-supplied brush stand in for a header badge, a hero image, text lines and two buttons on a
 * black full-screen background. FDLPSkeleton keeps no state, so any shimmer movement must come
 * from the caller passing a new brush on each recomposition. The preview supplies a fixed two-stop
 * gradient.
 */
package com.jalvolia.accountplatform.fdlp.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier is applied before fillMaxSize, the test tag and the black background, so
 * those three always follow whatever the caller chained.
 */
@Composable
internal fun FDLPSkeleton(
    modifier: Modifier = Modifier,
    shimmerColor: Brush,
) {
    // The header Box is the only child with weight(1f), so it takes all height left after the hero
    // and text columns measure themselves; this pins those two blocks to the bottom of the screen
    // and floats the header badge in the top end corner.
    Column(
        modifier = modifier
            .fillMaxSize()
            .testTag("FreshDownloadLandingPage.LoadingScreen")
            .background(Color.Black),
    ) {
        // Header placeholder aligned to the top end
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(start = 6.dp, top = 14.dp, end = 12.dp, bottom = 6.dp),
            contentAlignment = Alignment.TopEnd,
        ) {
            // Clip comes before background so the brush fills only the rounded 45 by 25 dp badge,
            // not a square.
            Box(
                modifier = Modifier
                    .height(25.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(shimmerColor)
                    .width(45.dp),
            ) {}
        }

        // Hero image placeholder
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 250 by 200 dp hero block is centred horizontally by the enclosing column's
            // alignment.
            Box(
                modifier = Modifier
                    .width(250.dp)
                    .height(200.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(shimmerColor),
            )
        }

        // Text lines and buttons placeholders
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(34.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Line widths vary (full, 200, 250 dp) to mimic a ragged centred paragraph; a fixed
            // width wider than the padded column is capped at the available width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(22.dp)
                    .background(shimmerColor),
            ) {}
            Spacer(Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .width(200.dp)
                    .height(22.dp)
                    .background(shimmerColor),
            ) {}
            Spacer(Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .width(250.dp)
                    .height(22.dp)
                    .background(shimmerColor),
            ) {}
            Spacer(Modifier.height(6.dp))
            // A short 10 dp tall strip stands in for a small caption under the paragraph.
            Box(
                modifier = Modifier
                    .width(60.dp)
                    .height(10.dp)
                    .background(shimmerColor),
            ) {}
            Spacer(Modifier.height(18.dp))
            // The two full-width 48 dp blocks stand in for the buttons and are separated by 18 dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(shimmerColor),
            )
            Spacer(Modifier.height(18.dp))
            // Clip here precedes height, unlike the block above, yet both draw the same rounded 48
            // dp block, because the clip takes the size the block is finally laid out at.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .height(48.dp)
                    .background(shimmerColor),
            )
            Spacer(Modifier.height(18.dp))
            // The extra 14 dp padding narrows the footer lines relative to the buttons above.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .background(shimmerColor),
                ) {}
                Spacer(Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .width(200.dp)
                        .height(10.dp)
                        .background(shimmerColor),
                ) {}
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

@Composable
@Preview
private fun FDLPSkeleton_Preview() {
    // The spread operator passes the pairs as colorStops, giving a static DarkGray to Gray
    // gradient with no animation.
    FDLPSkeleton(shimmerColor = Brush.linearGradient(*arrayOf(0f to Color.DarkGray, 1f to Color.Gray)))
}
