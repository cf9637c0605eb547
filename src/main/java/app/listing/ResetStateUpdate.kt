/*
 * Returns a copy of the state with isCarouselVisible and lastListingId set to null and
 * isCarouselLoading set to false; all other fields are kept.
 */
package app.listing

import app.listing.model.ListingState

internal object ResetStateUpdate : Function1<ListingState, ListingState> {
    override fun invoke(previousState: ListingState): ListingState {
        return previousState.copy(
            isCarouselVisible = null,
            isCarouselLoading = false,
            lastListingId = null
        )
    }
}
