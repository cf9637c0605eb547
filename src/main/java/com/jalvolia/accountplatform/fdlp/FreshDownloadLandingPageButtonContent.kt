/*
 * Defines two row-scoped content lambdas for buttons on the fresh download landing page. One is an
 * underlined, centred terms link label, and the other is a skip label followed by a right-arrow
 * icon. The RowScope receiver lets them be passed straight into a row-based content slot. Both use
 * grey0 and the shared typography.
 */
package com.jalvolia.accountplatform.fdlp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.jalvolia.accountplatform.R
import com.jalvolia.accountplatform.fdlp.theme.grey0
import com.jalvolia.accountplatform.fdlp.theme.typography

/**
 * Merging onto labelSmall keeps every other labelSmall attribute and overrides only the text
 * decoration.
 */
val termsLinkContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.fdlp_link_terms),
        color = grey0,
        textAlign = TextAlign.Center,
        style = typography.labelSmall.merge(TextStyle(textDecoration = TextDecoration.Underline)),
    )
}

/**
 * The row lays out the text and then the icon from left to right. The icon has a null
 * contentDescription, so accessibility services skip it and the text alone carries the label.
 * Separate test tags let UI tests find each part.
 */
val skipButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.fdlp_button_skip),
        modifier = Modifier.testTag("FreshDownloadLandingPage.SkipButtonText"),
        color = grey0,
        textAlign = TextAlign.Start,
        style = typography.labelMedium,
    )
    Image(
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 8.dp, top = 2.dp)
            .testTag("FreshDownloadLandingPage.SkipButtonIcon"),
    )
}
