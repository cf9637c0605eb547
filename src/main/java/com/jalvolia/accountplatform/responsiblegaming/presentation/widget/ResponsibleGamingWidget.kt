/*
 * Lays out the responsible-gaming logo and the widget content in a row inside an RGTheme for the
 * requested dark or light mode. The raw flowType string goes to the logo unchanged and is
 * converted with FlowType.get for the content.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.presentation.logo.ResponsibleGamingLogo
import com.jalvolia.accountplatform.responsiblegaming.theme.RGTheme

@Composable
fun ResponsibleGamingWidget(
    modifier: Modifier = Modifier,
    linkTextColor: Color = RGTheme.color.text.default,
    textColor: Color = RGTheme.color.text.default,
    isDarkTheme: Boolean = true,
    flowType: String,
) {
    RGTheme(isDarkTheme = isDarkTheme) {
        Row(
            modifier = modifier.padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ResponsibleGamingLogo(
                flowType = flowType,
                modifier = Modifier.padding(end = 8.dp)
            )
            RGWidgetContent(
                flowType = FlowType.get(flowType),
                hyperlinkTextColor = if (linkTextColor == RGTheme.color.text.default)
                    RGTheme.color.text.interactive
                else
                    linkTextColor,
                textColor = if (textColor == RGTheme.color.text.default)
                    RGTheme.color.text.subdued
                else
                    textColor
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ResponsibleGamingWidgetPreview() {
    // Yellow and green differ from the default, so the preview shows them unchanged.
    ResponsibleGamingWidget(
        linkTextColor = Color.Yellow,
        textColor = Color.Green,
        flowType = "logout"
    )
}
