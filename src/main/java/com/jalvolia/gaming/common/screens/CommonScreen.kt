/*
 * Fills the screen with one centered line of text, inset 16dp, naming the deep link data the
 * screen was opened with. The text carries a test tag so UI tests can find it.
 */
package com.jalvolia.gaming.common.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.core.theme.dkColors

@Composable
fun CommonScreen(deepLinkData: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The Column holds a single child; any Text added here stacks below it while the Box keeps
        // the whole group centered.
        Column {
            Text(
                text = "Navigated from $deepLinkData! ",
                modifier = Modifier.testTag("common_screen_text_tag"),
                fontSize = 24.sp,
                fontWeight = FontWeight.Normal,
                color = dkColors.text.default,
            )
        }
    }
}
