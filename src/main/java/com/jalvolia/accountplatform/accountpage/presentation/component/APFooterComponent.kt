/*
 * Renders a caption that joins a title and a data string with a space into one tag-styled text
 * line on the app background color, with the caller choosing color and alignment. The two previews
 * show it under the theme with start and end padding.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.black
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography

/**
 * The caller's modifier goes to the inner Text, not the Box, so padding or sizing shapes the text
 * while the Box keeps its fixed background.
 */
@Composable
fun APFooterComponent(
    modifier: Modifier = Modifier,
    componentTitle: String,
    componentColor: Color,
    componentData: String,
    textAlign: TextAlign = TextAlign.Start,
) {
    Box(
        modifier = Modifier.background(
            color = dkColors.objects.apBackground,
        ),
    ) {
        Text(
            text = "$componentTitle $componentData",
            color = componentColor,
            textAlign = textAlign,
            style = interTypography.tag,
            modifier = modifier,
        )
    }
}

@Preview
@Composable
private fun LocationComponentPreview() {
    AccountPageTheme() {
        val componentTitle = "Oregon Version:"
        val componentData = "1.27.0"
        val textAlign = TextAlign.Start

        // Each argument sits in its parameter's position, so the unnamed values fill the title,
        // data and alignment slots.
        APFooterComponent(
            modifier = Modifier.padding(
                start = 12.dp
            ),
            componentTitle,
            componentColor = black,
            componentData,
            textAlign,
            )
    }
}

@Preview
@Composable
private fun VersionComponentPreview() {
    AccountPageTheme {
        val componentTitle = "Oregon, US"
        val componentData = "Change"
        val textAlign = TextAlign.Center

        APFooterComponent(
            modifier = Modifier.padding(
                end = 12.dp
            ),
            componentTitle,
            componentColor = dkColors.text.default,
            componentData,
            textAlign,
        )
    }
}
