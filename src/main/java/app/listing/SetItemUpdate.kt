/*
 * State update that copies a selected item's fields into the listing state.
 */
package app.listing

import app.listing.model.ListItem
import app.listing.model.ListingState

internal class SetItemUpdate(
    private val item: ListItem
) : Function1<ListingState, ListingState> {
    override fun invoke(previousState: ListingState): ListingState {
        val itemObj = item
        // selected, expanded and label go to isSwipeVisible, isCarouselVisible and
        // isVideoPlayerVisible. isCarouselLoading is forced to false, and the other fields keep
        // their previous values.
        return previousState.copy(
            isSwipeVisible = itemObj.selected,
            isCarouselVisible = itemObj.expanded,
            isVideoPlayerVisible = itemObj.label,
            isCarouselLoading = false
        )
    }
}
