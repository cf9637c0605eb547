/*
 * Supplies MinAppRepository as a singleton, backed by MinAppRepositoryImpl wrapping the
 * MinAppService that NetworkingModule provides.
 */
package com.jalvolia.gaming.common.di

import com.jalvolia.gaming.common.minapp.api.service.MinAppService
import com.jalvolia.gaming.common.minapp.repository.MinAppRepository
import com.jalvolia.gaming.common.minapp.repository.MinAppRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
internal object RepositoriesModule {

    @Singleton
    @Provides
    fun providesMinAppRepository(service: MinAppService): MinAppRepository {
        // Hilt passes in the singleton MinAppService, so one repository and one service serve the
        // whole app.
        return MinAppRepositoryImpl(service)
    }
}
