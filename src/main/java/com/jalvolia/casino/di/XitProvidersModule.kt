/*
 * Hilt module that ties each casino integration contract used by the gaming modules to the app
 * class that implements it. All bindings live in the singleton component and are marked singleton,
 * so one instance per contract is shared across the app. Dagger supplies the implementation named
 * by each method's parameter and hands it out under the return type. The binding graph is resolved
 * at build time, so every implementation must be constructible by Hilt. A parameter type that is
 * not a subtype of its return type fails the build.
 */
package com.jalvolia.casino.di

import com.jalvolia.casino.di.providers.CasinoConfigProviderImpl
import com.jalvolia.casino.di.providers.CasinoCreditsProviderImpl
import com.jalvolia.casino.di.providers.CasinoLobbyProviderImpl
import com.jalvolia.casino.di.providers.GameLaunchProviderImpl
import com.jalvolia.casino.di.providers.JackpotActionsProviderImpl
import com.jalvolia.casino.di.providers.PPWDailyRewardsProviderImpl
import com.jalvolia.casino.di.providers.RolloverBonusNavigationProviderImpl
import com.jalvolia.casino.di.providers.WebViewLauncherImpl
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyEventHandler
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyEventsProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.init.JackpotActionsProvider
import com.jalvolia.xit.gaming.casino.init.PPWDailyRewardsProvider
import com.jalvolia.xit.gaming.casino.init.RolloverBonusNavigationProvider
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface XitProvidersModule {

    @Binds
    @Singleton
    fun bindsGameLaunchProvider(gameLaunchProviderImpl: GameLaunchProviderImpl): GameLaunchProvider

    @Binds
    @Singleton
    fun bindsPPWDailyRewardsProvider(ppwDailyRewardsProviderImpl: PPWDailyRewardsProviderImpl): PPWDailyRewardsProvider

    @Binds
    @Singleton
    fun bindsCasinoLobbyProvider(casinoLobbyProviderImpl: CasinoLobbyProviderImpl): CasinoLobbyProvider

    @Binds
    @Singleton
    fun bindsWebViewLauncherProvider(webViewLauncherImpl: WebViewLauncherImpl): WebViewLauncher

    @Binds
    @Singleton
    fun bindsRolloverBonusNavigationProvider(rolloverBonusNavigationProviderImpl: RolloverBonusNavigationProviderImpl): RolloverBonusNavigationProvider

    @Binds
    @Singleton
    fun bindsJackpotActionsProvider(jackpotActionsProviderImpl: JackpotActionsProviderImpl): JackpotActionsProvider

    /**
     * The parameter is CasinoLobbyEventHandler from the gaming init package, not an Impl class
     * from this app. That class must therefore itself implement CasinoLobbyEventsProvider and be
     * injectable.
     */
    @Binds
    @Singleton
    fun bindsCasinoLobbyEventsProvider(casinoLobbyEventHandler: CasinoLobbyEventHandler): CasinoLobbyEventsProvider

    @Binds
    @Singleton
    fun bindsCasinoCreditsProvider(casinoCreditsProviderImpl: CasinoCreditsProviderImpl): CasinoCreditsProvider

    @Binds
    @Singleton
    fun bindsCasinoConfigProvider(casinoConfigProviderImpl: CasinoConfigProviderImpl): CasinoConfigProvider
}
