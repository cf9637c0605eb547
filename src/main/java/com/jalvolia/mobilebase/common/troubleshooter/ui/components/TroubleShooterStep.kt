/*
 * Renders one troubleshooter message as a horizontal row. The row holds an optional icon, shown in
 * a rounded tile filled with the primary colour, followed by the message text in the label colour.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.interTypography
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.app.theme.text_size_14
import com.jalvolia.app.theme.text_size_20
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterMessage

@Composable
fun TroubleShooterStep(item: TroubleShooterMessage) {
    // Vertical centring keeps the icon tile level with the middle of the text, even when the
    // message wraps over several lines.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null iconId, both the tile and the spacer are skipped, so the text starts at the
        // row's left edge.
        item.iconId?.let { icon ->
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(sizing_dimen_8))
                    .background(color = dkColors.primary)
                    .padding(sizing_dimen_8),
            ) {
                // contentDescription is null, so accessibility services announce only the message
                // text and not the icon.
                Icon(painter = painterResource(id = item.iconId), contentDescription = null, tint = dkColors.text.brand)
            }
            Spacer(modifier = Modifier.width(sizing_dimen_16))
        }
        // The style reuses display1 but overrides its font size and line height with the theme's
        // 14 and 20 text-size constants.
        Text(text = item.message, color = dkColors.text.label, style = interTypography.display1.copy(fontSize = text_size_14, lineHeight = text_size_20))
    }
}
