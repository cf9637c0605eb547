package com.jalvolia.casino.di.providers

import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.navigation.manager.AppNavigationManager
import com.jalvolia.xit.gaming.casino.init.RolloverBonusNavigationProvider

class RolloverBonusNavigationProviderImpl(private val appNavigationManager: AppNavigationManager, private val brandConfig: IBrandConfig) : RolloverBonusNavigationProvider {
    override fun infoButtonClicked() {
        appNavigationManager.navigateToDeepLink("${brandConfig.deeplinkFormat}://sb/rewards/casino")
    }
}
