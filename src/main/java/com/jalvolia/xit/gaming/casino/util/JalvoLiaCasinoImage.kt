/*
 * Implements CasinoImageProvider for the dk-named assets, mapping each request to a fixed path
 * string with a when over its arguments. It returns an empty string where no image exists. It
 * differs from GNOGCasinoImage only in the jackpot banner, rollover-bonus, global-credit and snack
 * bar file names.
 */
package com.jalvolia.xit.gaming.casino.util

import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.ui.widgets.featuredJackpotWidget.FeaturedJackpotWidgetType

class JalvoLiaCasinoImage: CasinoImageProvider {

    override fun featuredJackpotWidgetBackground(
        widgetType: FeaturedJackpotWidgetType,
        isTablet: Boolean,
        isLandscape: Boolean,
    ): String {
        // Any widget type other than SINGLE_LEVEL returns an empty path.
        return when (widgetType) {
            FeaturedJackpotWidgetType.SINGLE_LEVEL -> {
                // Non-tablet is checked first, so phones get the mobile banner whatever
                // isLandscape says.
                when {
                    !isTablet -> "/static/assets/jackpot-widget/single-level-banner-dk-mobile.png"
                    !isLandscape -> "/static/assets/jackpot-widget/single-level-banner-dk-tablet-portrait.png"
                    else -> "/static/assets/jackpot-widget/single-level-banner-dk-tablet-landscape.png"
                }
            }
            else -> ""
        }
    }

    /**
     * The when has no else, so a new PPWCardName will not compile until it is mapped here.
     * DynastyRewards and CasinoQuests have no background.
     */
    override fun ppwBackgroundImagePath(card: PPWCardName): String = when (card) {
        PPWCardName.DailyRewards -> "/static/assets/daily-reward/native-ppw-v2-background.png"
        PPWCardName.RolloverBonus -> "/static/ppw/casino-bonus-native-v2-background.png"
        PPWCardName.GlobalCasinoCredits -> "/static/ppw/global-casino-credit-native-v2-background.png"
        PPWCardName.RestrictedCasinoCredits -> "/static/ppw/casino-game-credits-native-v2-background.png"
        PPWCardName.DynastyRewards -> ""
        PPWCardName.CasinoQuests -> ""
    }

    /**
     * RestrictedCasinoCredits and CasinoQuests return empty strings, so callers get no icon for
     * them.
     */
    override fun ppwIconImagePath(card: PPWCardName): String = when (card) {
        PPWCardName.DailyRewards -> "/static/assets/daily-reward/native-ppw-v2-icon.png"
        PPWCardName.RolloverBonus -> "/static/ppw/casino-bonus-native-v2-icon.png"
        PPWCardName.GlobalCasinoCredits -> "/static/ppw/global-casino-credit-native-v2-icon.png"
        PPWCardName.RestrictedCasinoCredits -> ""
        PPWCardName.CasinoQuests -> ""
        PPWCardName.DynastyRewards -> "/static/ppw/dynasty-native-v2-icon.png"
    }

    /**
     * Dk-named jackpot toast icon, the same for every device size.
     */
    override fun singleLevelJpSnackBarIcon(): String {
        return "/static/assets/jackpot-toast/jp-toast-icon-dk.png"
    }

}
