package app.listing

import androidx.compose.runtime.Composable
import details.ItemDetails
import model.ComponentItem

/**
 * Renders the item details again with the stored change flags.
 */
internal class ContentRenderer(
    private val content: ComponentItem,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // Bit 0 is always set and the other flag bits pass through unchanged. For example, 6
        // becomes 7.
        ItemDetails(content, changedFlags or 1)
    }
}
