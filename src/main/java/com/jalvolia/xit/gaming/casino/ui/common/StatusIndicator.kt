/*
 * Draws a small status pill: a translucent black rounded box holding a colored dot and a short
 * white label. The two-argument StatusIndicator does all the drawing and takes its text style from
 * statusIndicatorTextStyle. The no-argument overload is a preview that stacks three sample pills.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.core.theme.Green400
import com.jalvolia.xit.gaming.core.theme.Red400
import com.jalvolia.xit.gaming.core.theme.regularBaseStyle

/**
 * Merged over regularBaseStyle, so these white, bold, 8sp settings win wherever both styles set a
 * value; the 16sp line height matches the pill's fixed 16dp height.
 */
val statusIndicatorTextStyle = regularBaseStyle.merge(
    TextStyle(
        color = Color.White,
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 16.sp,
    )
)

/**
 * The empty parameter list makes this a separate overload, so the calls inside resolve to the
 * two-argument version rather than recursing.
 */
@Preview
@Composable
fun StatusIndicator() {
    // Places the samples 10dp apart so each pill's rounded outline stays visible.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        StatusIndicator("Active", Green400)
        StatusIndicator("Ready to Redeem", Green400)
        StatusIndicator("Inactive", Red400)
    }
}

@Composable
fun StatusIndicator(
    label: String,
    statusColor: Color,
) {
    // Clipping before background rounds the translucent fill, and an 8dp radius on a 16dp height
    // makes both ends fully round; padding applied after background insets the content while the
    // fill still spans the padded area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .height(16.dp)
            .background(Color.Black.copy(alpha = 0.6f))
            .padding(horizontal = 8.dp),
    ) {
        // Centers the dot and label inside the pill, leaving a 4dp gap between them.
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Dot in the status color
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(6.dp)
                    .background(statusColor)
                    .padding(vertical = 5.dp)
            )
            Text(
                text = label,
                style = statusIndicatorTextStyle
            )
        }
    }
}
