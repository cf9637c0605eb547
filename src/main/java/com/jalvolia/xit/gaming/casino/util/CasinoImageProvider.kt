/*
 * Declares the lookups that supply image path strings for jackpot widgets, PPW cards and the
 * jackpot snack bar.
 */
package com.jalvolia.xit.gaming.casino.util

import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.ui.widgets.featuredJackpotWidget.FeaturedJackpotWidgetType

interface CasinoImageProvider {

    /**
     * isTablet and isLandscape default to false, so callers that omit them get the mobile image
     * from both implementations.
     */
    fun featuredJackpotWidgetBackground(
        widgetType: FeaturedJackpotWidgetType,
        isTablet: Boolean = false,
        isLandscape: Boolean = false
    ): String

    fun ppwBackgroundImagePath(card: PPWCardName): String

    fun ppwIconImagePath(card: PPWCardName): String

    fun singleLevelJpSnackBarIcon(): String
}
