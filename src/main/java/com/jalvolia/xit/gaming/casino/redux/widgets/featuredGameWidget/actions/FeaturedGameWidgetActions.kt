/*
 * Sealed set of actions dispatched by the featured game widget, so exhaustive when checks need no
 * else branch.
 */
package com.jalvolia.xit.gaming.casino.redux.widgets.featuredGameWidget.actions

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotDetails

sealed interface FeaturedGameWidgetActions : Action {

    object InfoButtonTapped : FeaturedGameWidgetActions

    object GameTapped : FeaturedGameWidgetActions

    /**
     * The only variant carrying data: a game guid, an image string and jackpot details.
     */
    data class FeaturedGameDataLoaded(
        val gameGuid: String,
        val image: String,
        val jackpotDetails: JackpotDetails,
    ) : FeaturedGameWidgetActions
}
