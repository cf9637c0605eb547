/*
 * Composable pieces for the listing screen: a card that draws a metadata item's content with an
 * optional click layer, a bold serif section label, and a full-width clickable card with bold
 * text. All spacing comes from SearchDimens. ComponentCard uses two modifiers:
 * metadataContentModifier styles the content column, and OptionalClickModifier styles a separate
 * overlay that handles taps.
 */
package app.listing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.metadata.ComponentMetadata

@Composable fun ComponentCard(metadata: ComponentMetadata, onClick: (() -> Unit)? = null) {
    val contentModifier = Modifier.metadataContentModifier(metadata)
    val clickModifier = Modifier.OptionalClickModifier(onClick)
    Card {
        // Box stacks its children in the order they are declared, so the empty column after the
        // content is drawn on top of it. matchParentSize gives that column the Box's size without
        // changing how the Box itself is measured.
        Box {
            Column(modifier = contentModifier) {
                metadata.content()
            }
            // Empty layer over the whole content that receives the clicks
            Column(modifier = Modifier.matchParentSize().then(clickModifier)) {}
        }
    }
}

/**
 * The large top padding and small bottom padding place the label closer to what follows it than to
 * what precedes it.
 */
@Composable fun ComponentLabel(componentName: String) {
    Text(
        text = componentName,
        modifier = Modifier.padding(
            start = SearchDimens.large,
            top = SearchDimens.extraLarge,
            end = SearchDimens.large,
            bottom = SearchDimens.small
        ),
        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif)
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable fun ClickableText(text: String, onClick: () -> Unit) {
    // Passing onClick to Card makes the whole card surface clickable; this Card overload needs the
    // ExperimentalMaterialApi opt-in above it.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(
            start = SearchDimens.large,
            top = SearchDimens.medium,
            end = SearchDimens.large,
            bottom = SearchDimens.medium
        )
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(SearchDimens.large),
            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif)
        )
    }
}
