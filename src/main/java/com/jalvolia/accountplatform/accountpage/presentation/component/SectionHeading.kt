/*
 * Draws a section title in the header1 style with a colour chosen by the caller, as
 * SectionComponent does with the default text colour.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography

@Composable
fun SectionHeading(
    sectionHeading: String,
    headingColor: Color,
) {
    val typography = interTypography
    Text(
        text = sectionHeading,
        modifier = Modifier.testTag("SectionHeading"),
        color = headingColor,
        style = typography.header1,
    )
}

@Preview
@Composable
private fun SectionHeadingPreview() {
    AccountPageTheme {
        SectionHeading(
            sectionHeading = "Account Details",
            headingColor = Color.Black,
        )
    }
}
