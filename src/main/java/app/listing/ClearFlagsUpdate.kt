/*
 * Returns a copy of the state with formattedCount and lastListingId set to null and
 * isCarouselLoading set to false; all other fields are kept.
 */
package app.listing

import app.listing.model.ListingState

object ClearFlagsUpdate : Function1<ListingState, ListingState> {
    override fun invoke(previousState: ListingState): ListingState {
        return previousState.copy(
            formattedCount = null,
            isCarouselLoading = false,
            lastListingId = null
        )
    }
}
