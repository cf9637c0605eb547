/*
 * Builds a header bar for a web view screen: a column holds a box that centers a one-line title
 * and pins a close icon to the end edge, with a full-width divider below. The close icon forwards
 * each tap straight to the caller's lambda. A private preview shows the bar inside the account
 * page theme with a title from string resources.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_24
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_1
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_56
import com.jalvolia.accountplatform.accountpage.presentation.theme.text_size_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.text_size_24
import com.jalvolia.accountplatform.ui.R

/**
 * Composable function that displays the app bar for the WebView in the account page.
 *
 * @param onClickListener Lambda function to be invoked when the close icon is clicked.
 * @param title String representing the title text of the app bar.
 */
@Composable
fun APAppBarWebViewComponent(
    onClickListener: () -> Unit,
    title: String
) {
    // The column stacks the header box above the divider, and defaultMinSize lets the bar grow
    // taller than sizing_dimen_56 when its content needs more room, but never shorter.
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = sizing_dimen_56)
            .background(dkColors.background)
    ) {
        // The box overlays title and icon in one area; contentAlignment centers the title across
        // the full padded width, while the icon sets its own alignment below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding_dimen_16),
            contentAlignment = Alignment.Center
        ) {
            // Horizontal padding keeps the centered text clear of the close icon at the end; with
            // maxLines 1 and Ellipsis, a long title is cut with an ellipsis instead of wrapping.
            // The test tag is the title text itself, so two bars showing the same title carry the
            // same tag.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = padding_dimen_24)
                    .testTag(title),
                color = dkColors.text.default,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = text_size_16,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.inter)),
                    textAlign = TextAlign.Center,
                    lineHeight = text_size_24
                )
            )
            // Aligning to CenterEnd overrides the box's center alignment, so only the icon sits at
            // the end edge, and its size is limited to sizing_dimen_24.
            IconButton(
                onClick = { onClickListener() },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(sizing_dimen_24)
                    .testTag(stringResource(R.string.close_web_view_test_tag))
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
        // The divider is drawn after the box, so it forms the bottom edge of the bar, using
        // sizing_dimen_1 for its thickness and the border stroke color.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = sizing_dimen_1,
            color = dkColors.objects.apBorderStroke
        )
    }
}

/**
 * The preview passes a no-op click and wraps the bar in AccountPageTheme, so it renders with the
 * account page styling.
 */
@Composable
@Preview
private fun APAppBarWebViewComponentPreview() {
    AccountPageTheme {
        APAppBarWebViewComponent(
            onClickListener = {},
            title = stringResource(R.string.pa_web_view_title)
        )
    }
}
