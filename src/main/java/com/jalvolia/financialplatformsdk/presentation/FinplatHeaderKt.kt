package com.jalvolia.financialplatformsdk.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.financialplatformsdk.domain.FinplatHeaderConfig
import androidx.compose.ui.text.font.FontWeight

/**
 * Header to be used across the Financial Platform SDK
 * @param finplatHeaderConfig the configuration for this header.
 *
 */
@Composable
fun FinplatHeader(finplatHeaderConfig: FinplatHeaderConfig) {
    Row(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxWidth()
            .height(64.dp)
    ) {
        // With no title id, no text is drawn and the row holds only the spacer and the optional
        // close button.
        val titleStringId = finplatHeaderConfig.titleStringId
        if (titleStringId != null) {
            // The title is white and centered in the width the close button leaves on the black bar, which is 64dp high.
            Text(
                text = stringResource(titleStringId),
                modifier = Modifier.weight(1.0F).padding(16.dp),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        // With no title, the weighted spacer takes whatever width the unweighted children leave.
        if (titleStringId == null) {
            Spacer(Modifier.weight(1.0F))
        }
        // The close button appears only when the config asks for it. Tapping it calls the config's
        // dismissHandler.
        if (finplatHeaderConfig.shouldDisplayCloseButton) {
            // The click handler is kept across recompositions for the same config.
            val onClick = remember(finplatHeaderConfig) {
                { finplatHeaderConfig.dismissHandler.invoke() }
            }
            IconButton(
                onClick = onClick,
                modifier = Modifier.padding(16.dp),
                content = ComposableSingletonsFinplatHeaderKt.lambda1
            )
        }
    }
}
