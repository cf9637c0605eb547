/*
 * Tells Dagger which concrete class to supply for six casino core interfaces, so consumers can ask
 * for the interface alone. Each @Binds method only maps one type onto another; Dagger never runs
 * it, and it builds the implementation from that class's own binding elsewhere in the graph.
 */
package com.jalvolia.casino.core.di

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepositoryImpl
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManagerImpl
import com.jalvolia.xit.gaming.casino.core.nowgames.repository.NowGamesRepository
import com.jalvolia.xit.gaming.casino.core.nowgames.repository.NowGamesRepositoryImpl
import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProvider
import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProviderImpl
import com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode.ChangeUserPlayModeRepository
import com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode.ChangeUserPlayModeRepositoryImpl
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepositoryImpl

import dagger.Binds
import dagger.Module

@Module
abstract class AbstractCasinoCoreModule {
    @Binds
    internal abstract fun providesGameLaunchManager(implementation: GameLaunchManagerImpl): GameLaunchManager

    /**
     * The implementation comes from the unscoped providesCasinoEmbedBottomNavProviderImpl in
     * CasinoCoreModule, so each injection of the interface gets a fresh object.
     */
    @Binds
    abstract fun providesCasinoEmbedBottomNavProvider(casinoEmbedBottomNavProviderImpl: CasinoEmbedBottomNavProviderImpl): CasinoEmbedBottomNavProvider

    @Binds
    abstract fun providesChangeUserPlayModeRepository(changeUserPlayModeRepositoryImpl: ChangeUserPlayModeRepositoryImpl): ChangeUserPlayModeRepository

    @Binds
    abstract fun providesMultiJackpotRepository(multiJackpotRepositoryImpl: MultiJackpotRepositoryImpl): MultiJackpotRepository

    /**
     * The GameDataRepository bound here feeds both ApiGameRepository and
     * ApiGlobalCasinoCreditsRepository in CasinoCoreModule.
     */
    @Binds
    internal abstract fun providesGameDataRepository(gameDataRepositoryImpl: GameDataRepositoryImpl): GameDataRepository

    @Binds
    internal abstract fun providesNowGamesRepository(nowGamesRepositoryImpl: NowGamesRepositoryImpl): NowGamesRepository
}
