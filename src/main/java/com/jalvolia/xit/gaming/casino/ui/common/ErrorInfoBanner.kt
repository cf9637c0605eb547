/*
 * Shows a two-line message banner inside GameInfoBanner. The first row is a bold title made from a
 * string resource with the search text appended, and the second row is a white body line. Both
 * rows fill the width and are aligned to the start. The two file-private styles give the rows
 * their look, and the card click is given an empty handler.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import com.jalvolia.xit.gaming.casino.R

/**
 * Both styles use a 20sp line height, so the 16sp title and the 12sp body get the same line
 * spacing.
 */
private val titleStyle = TextStyle(
    color = Color(0xFFE9344A),
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp
)

private val bodyStyle = TextStyle(
    color = Color.White,
    fontSize = 12.sp,
    lineHeight = 20.sp
)

@Composable
fun ErrorInfoBanner(searchString: String = "") {
    GameInfoBanner(onCardClicked = {}) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The search string is joined straight onto the resource text with no separator. The
            // default empty string leaves just the title.
            Text(
                text = stringResource(R.string.no_results_found_title) + searchString,
                style = titleStyle
            )
        }
        // The 6dp top padding keeps the body close under the title. The 16dp bottom padding closes
        // off the banner's content.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 16.dp, top = 6.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.no_results_found_body), style = bodyStyle
            )
        }
    }
}

@Preview
@Composable
fun ErrorInfoBannerPreview() {
    // This uses the default empty search string, so the preview shows the title with nothing
    // appended.
    ErrorInfoBanner()
}
