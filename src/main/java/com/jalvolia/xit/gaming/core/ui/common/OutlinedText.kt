package com.jalvolia.xit.gaming.core.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Text drawn twice in one Box: first its outline (the glyphs stroked with [outlineDrawStyle] and
 * painted with [outlineBrush]), then the filled text from [style] on top, so the outline shows
 * only around the glyphs. Both layers share the same font settings and so the same layout;
 * [onTextLayout] receives the fill layer's layout.
 */
@Composable
fun OutlinedText(
    text: String,
    outlineBrush: Brush,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    outlineDrawStyle: Stroke = Stroke(),
) {
    Box(modifier = modifier) {
        Text(
            text = text,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            maxLines = maxLines,
            style = style.merge(TextStyle(brush = outlineBrush, drawStyle = outlineDrawStyle)),
        )
        Text(
            text = text,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            maxLines = maxLines,
            style = style,
            onTextLayout = onTextLayout,
        )
    }
}
