/*
 * Binds the API-backed live tables repository as the one app-wide LiveTablesRepository in the
 * singleton Hilt component.
 */
package com.jalvolia.casino.di

import com.jalvolia.xit.gaming.casino.core.repository.livetables.ApiLiveTablesRepository
import com.jalvolia.xit.gaming.casino.core.repository.livetables.LiveTablesRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface CasinoRepositoryBindings {

    /**
     * Because of the singleton scope, every injection of LiveTablesRepository shares one
     * ApiLiveTablesRepository instance.
     */
    @Binds
    @Singleton
    fun bindsLiveTablesRepository(
        liveTablesRepository: ApiLiveTablesRepository,
    ): LiveTablesRepository
}
