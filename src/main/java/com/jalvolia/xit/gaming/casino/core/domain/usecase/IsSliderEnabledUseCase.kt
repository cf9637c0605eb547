/*
 * Decides whether the casino slider game may be shown by AND-ing five conditions: login state,
 * bottom bar visibility, the slider game state setting, product config and a feature flag. Each
 * provider is passed in per call, so the use case holds no state and can be reused freely.
 */
package com.jalvolia.xit.gaming.casino.core.domain.usecase

import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

class IsSliderEnabledUseCase() {
    private fun isSlideGameSettingsEnabled(sliderGameStateProvider: SliderGameStateProvider): Boolean {
        return sliderGameStateProvider.isCasinoSliderGameEnabled()
    }

    private fun isSliderEnabledAtProductConfigLevel(
        productConfigProvider: ProductConfigProvider,
    ) : Boolean {
        return productConfigProvider.isSliderCasinoGameEnabled()
    }

    private fun isSliderFeatureEnabled(
        useNativeFlag: Boolean,
        featureFlagProvider: FeatureFlagProvider,
    ): Boolean {
        // Picks which flag decides the result: the native flag by default (useNativeFlag defaults
        // to true), otherwise the non-native one.
        val sliderFlag = if (useNativeFlag) {
            FeatureFlagProvider.FeatureFlag.SB_Slider_Casino_Game_Native_Enabled
        } else {
            FeatureFlagProvider.FeatureFlag.SB_Slider_Casino_Game_Enabled
        }

        // An empty native flag value counts as enabled
        return if (featureFlagProvider.getString(FeatureFlagProvider.FeatureFlag.SB_Slider_Casino_Game_Native_Enabled).isEmpty()) {
            true
        } else {
            // Reached only when the native flag holds a non-empty string. For example, with
            // useNativeFlag false, the non-native flag then decides.
            featureFlagProvider.isEnabled(sliderFlag)
        }
    }

    /**
     * Reads the login state's current value once at call time and does not observe later changes.
     */
    private fun isUserLoggedIn(authProvider: AuthProvider) = authProvider.isLoggedIn().value

    operator fun invoke(
        featureFlagProvider: FeatureFlagProvider,
        isBottomBarVisible: Boolean,
        productConfigProvider: ProductConfigProvider,
        sliderGameStateProvider: SliderGameStateProvider,
        authProvider: AuthProvider,
        useNativeFlag: Boolean = true
    ): Boolean {
        // The && chain short-circuits in this order. For example, a logged-out user gets false
        // before the bottom bar, settings, config or feature flags are checked.
        return isUserLoggedIn(authProvider) &&
            isBottomBarVisible &&
            isSlideGameSettingsEnabled(sliderGameStateProvider) &&
            isSliderEnabledAtProductConfigLevel(productConfigProvider) &&
            isSliderFeatureEnabled(useNativeFlag, featureFlagProvider)
    }
}
