/*
 * Implements CasinoImageProvider with fixed asset paths for the gnog variant. Each method picks a
 * path with a when over its arguments and returns an empty string where no image exists. The
 * structure matches JalvoLiaCasinoImage and differs only in the file names.
 */
package com.jalvolia.xit.gaming.casino.util

import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.ui.widgets.featuredJackpotWidget.FeaturedJackpotWidgetType

class GNOGCasinoImage: CasinoImageProvider {

    override fun featuredJackpotWidgetBackground(
        widgetType: FeaturedJackpotWidgetType,
        isTablet: Boolean,
        isLandscape: Boolean,
    ): String {
        // Any widget type other than SINGLE_LEVEL gets an empty path.
        return when (widgetType) {
            FeaturedJackpotWidgetType.SINGLE_LEVEL -> {
                // Branches are checked in order: every non-tablet gets the mobile banner whatever
                // isLandscape says. Only tablets split into portrait and landscape.
                when {
                    !isTablet -> "/static/assets/jackpot-widget/single-level-banner-gnog-mobile.png"
                    !isLandscape -> "/static/assets/jackpot-widget/single-level-banner-gnog-tablet-portrait.png"
                    else -> "/static/assets/jackpot-widget/single-level-banner-gnog-tablet-landscape.png"
                }
            }
            else -> ""
        }
    }

    /**
     * The mapping is exhaustive with no else, so adding a PPWCardName forces a mapping here. Only
     * RolloverBonus and GlobalCasinoCredits use gnog-prefixed files. DailyRewards and
     * RestrictedCasinoCredits share their paths with JalvoLiaCasinoImage.
     */
    override fun ppwBackgroundImagePath(card: PPWCardName): String = when (card) {
        PPWCardName.DailyRewards -> "/static/assets/daily-reward/native-ppw-v2-background.png"
        PPWCardName.RolloverBonus -> "/static/ppw/gnog-casino-bonus-native-v2-background.png"
        PPWCardName.GlobalCasinoCredits -> "/static/ppw/gnog-global-casino-credit-native-v2-background.png"
        PPWCardName.RestrictedCasinoCredits -> "/static/ppw/casino-game-credits-native-v2-background.png"
        // DynastyRewards and CasinoQuests have no background here, so callers receive an empty
        // string for them.
        PPWCardName.DynastyRewards -> ""
        PPWCardName.CasinoQuests -> ""
    }

    /**
     * RestrictedCasinoCredits and CasinoQuests have no icon. The Dynasty icon is shared with
     * JalvoLiaCasinoImage.
     */
    override fun ppwIconImagePath(card: PPWCardName): String = when (card) {
        // The DailyRewards icon path is the same as in JalvoLiaCasinoImage.
        PPWCardName.DailyRewards -> "/static/assets/daily-reward/native-ppw-v2-icon.png"
        PPWCardName.RolloverBonus -> "/static/ppw/gnog-casino-bonus-native-v2-icon.png"
        PPWCardName.GlobalCasinoCredits -> "/static/ppw/gnog-global-casino-credit-native-v2-icon.png"
        PPWCardName.RestrictedCasinoCredits -> ""
        PPWCardName.CasinoQuests -> ""
        PPWCardName.DynastyRewards -> "/static/ppw/dynasty-native-v2-icon.png"
    }

    /**
     * Gnog-specific jackpot toast icon. It takes no arguments, so every device layout shares it.
     */
    override fun singleLevelJpSnackBarIcon(): String {
        return "/static/assets/jackpot-toast/jp-toast-icon-gnog.png"
    }
}
