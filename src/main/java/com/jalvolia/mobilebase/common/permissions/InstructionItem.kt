/*
 * Renders one row of a permission instruction list: a fixed-size icon badge, then the styled
 * instruction text, then an 8dp vertical gap. The caller supplies a drawable resource id, the
 * annotated text and an optional font size. Spacing, colours and typography come from the app
 * theme.
 */
package com.jalvolia.mobilebase.common.permissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.interTypography
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.app.theme.sizing_dimen_24
import com.jalvolia.app.theme.sizing_dimen_40
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.app.theme.text_size_12
import com.jalvolia.app.theme.text_size_18

/**
 * icon must be a drawable resource id that painterResource can load; fontSize overrides only the
 * size of body3, while the weight and line height stay fixed.
 */
@Composable
fun InstructionItem(instruction: AnnotatedString, icon: Int, fontSize: TextUnit = text_size_12) {
    // The row inside fills the full width, so centring here has no visible effect and the row's
    // content starts at the left edge.
    Box(modifier = Modifier
        .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ){
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ){
            // Rounded, tinted badge holding the instruction icon
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(sizing_dimen_8))
                    .size(sizing_dimen_40)
                    .background(dkColors.primary)
                    .padding(sizing_dimen_8)
            ){
                // A null content description keeps the icon out of accessibility, so the text
                // alone carries the instruction; a 24dp icon plus 8dp padding on each side exactly
                // fills the 40dp badge.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = dkColors.text.brand,
                    modifier = Modifier.size(sizing_dimen_24))
            }
            Spacer(modifier = Modifier.width(sizing_dimen_16))
            // The text takes the rest of the row and wraps; with the default size of 12, a line
            // height of 18 adds space between wrapped lines.
            Text(
                text = instruction,
                style = interTypography.body3.copy(
                    fontSize = fontSize,
                    fontWeight = FontWeight.Medium,
                    lineHeight = text_size_18))
        }
    }
    // This sits outside the Box, so the 8dp gap goes into the parent layout; in a Column it
    // separates consecutive items.
    Spacer(modifier = Modifier.height(sizing_dimen_8))
}
