/*
 * Shows an item's content right-to-left. LocalLayoutDirection is set to Rtl for everything
 * composed inside, and ContainerContent lays it out in a Column.
 */
package app.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.listing.model.ListItem

@Composable
fun LayoutDirectionContent(modifier: Modifier, item: ListItem) {
    // Only composables inside this block see Rtl; code outside keeps the inherited direction.
    CompositionLocalProvider(LocalLayoutDirection.provides(LayoutDirection.Rtl)) {
        ContainerContent(modifier, item)
    }
}
