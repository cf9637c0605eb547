/*
 * Composes the item's own content inside a Column that takes the caller's modifier, so the caller
 * controls size and placement.
 */
package app.listing

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.listing.model.ListItem

@Composable
fun ContainerContent(modifier: Modifier, item: ListItem) {
    Column(modifier = modifier) {
        item.content()
    }
}
