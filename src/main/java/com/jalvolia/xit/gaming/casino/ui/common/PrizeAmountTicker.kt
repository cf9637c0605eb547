/*
 * Shows a formatted prize amount in a fixed-width pill as two stacked copies of the same text. The
 * back copy is a thick stroke nudged down for a 3D edge, and the front copy is a gradient fill
 * with a gradient outline. Both copies share one font size and one ready flag. Only the front
 * copy's layout callback changes them, and neither copy draws until the size has settled. Both
 * values reset whenever the amount string changes.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.core.theme.JackpotWinAmountBorderGradient
import com.jalvolia.xit.gaming.core.theme.PrizeAmountTicker3DText
import com.jalvolia.xit.gaming.core.theme.PrizeAmountTickerShadow
import com.jalvolia.xit.gaming.core.theme.PrizeAmountTickerTextAura
import com.jalvolia.xit.gaming.core.theme.PrizeAmountTickerTextGradient
import com.jalvolia.xit.gaming.core.theme.Purple900
import com.jalvolia.xit.gaming.core.theme.SairaCondensed
import com.jalvolia.xit.gaming.core.ui.common.OutlinedText

/**
 * Floor for the auto-shrink; text that still overflows at this size is drawn anyway.
 */
private val minTextSize = 32.sp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PrizeAmountTicker(
    formattedAmount: String,
    modifier: Modifier = Modifier,
) {
    // Keyed on the amount, so a new string restarts at 40sp and is hidden again. Example shrink:
    // 40 → 36 → 32.4 → 29.16, which is clamped to 32, then the next pass marks the text ready.
    var fontSize by remember(formattedAmount) { mutableStateOf(40.sp) }
    var readyToDraw by remember(formattedAmount) { mutableStateOf(false) }
    // Shrinks the text by 10% per layout pass until it fits or reaches the minimum size;
    // drawing is held back until then.
    val onTextLayout: (TextLayoutResult) -> Unit = remember(formattedAmount) {
        { textLayoutResult ->
            if (textLayoutResult.hasVisualOverflow && fontSize > minTextSize) {
                // The Float font size times a Double factor yields a Double, which is turned back
                // into sp below.
                val reducedFontSize = fontSize.value * 0.9
                val minFontSize = minTextSize.value.toDouble()
                fontSize = (if (reducedFontSize < minFontSize) minFontSize else reducedFontSize).sp
            } else {
                // Also reached on the first pass when the text already fits at 40sp.
                readyToDraw = true
            }
        }
    }
    // 324dp width minus 32dp padding on each side leaves 260dp, the width the text overflow is
    // measured against.
    Box(
        modifier = modifier
            .width(324.dp)
            .shadow(12.dp, shape = CircleShape, spotColor = PrizeAmountTickerShadow, ambientColor = PrizeAmountTickerShadow)
            .background(Purple900, CircleShape)
            .padding(horizontal = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Back layer has no layout callback, so it simply follows the size chosen by the front
        // layer. It is hidden from accessibility so the amount is announced only once.
        Text(
            text = formattedAmount,
            fontSize = fontSize,
            modifier = Modifier
                .offset(x = 0.dp, y = 1.5.dp)
                .drawWithContent { if (readyToDraw) drawContent() }
                .semantics { invisibleToUser() },
            fontWeight = FontWeight.Bold,
            fontFamily = SairaCondensed,
            letterSpacing = 3.sp,
            maxLines = 1,
            style = TextStyle(
                color = PrizeAmountTicker3DText,
                drawStyle = Stroke(width = 8f),
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
        // Front layer whose layout result drives the shrinking shared by both layers.
        OutlinedText(
            text = formattedAmount,
            fontSize = fontSize,
            modifier = Modifier
                .drawWithContent { if (readyToDraw) drawContent() },
            outlineBrush = JackpotWinAmountBorderGradient,
            fontWeight = FontWeight.Bold,
            fontFamily = SairaCondensed,
            letterSpacing = 3.sp,
            maxLines = 1,
            style = TextStyle(
                brush = PrizeAmountTickerTextGradient,
                shadow = Shadow(color = PrizeAmountTickerTextAura, blurRadius = 16f),
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            onTextLayout = onTextLayout,
            outlineDrawStyle = Stroke(width = 8f),
        )
    }
}

@Preview
@Composable
private fun PrizeAmountTickerPreview() {
    // A long sample amount, for viewing the ticker in the preview.
    PrizeAmountTicker(formattedAmount = "$16,500,000.00")
}
