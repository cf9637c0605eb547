/*
 * Composable for one ListGroup entry, called by LazyListBuilder2 for each index.
 */
package app.listing

import androidx.compose.runtime.Composable
import app.listing.model.ListGroup

@Composable
fun LazyItemContent(item: ListGroup) {
    throw NullPointerException()
}
