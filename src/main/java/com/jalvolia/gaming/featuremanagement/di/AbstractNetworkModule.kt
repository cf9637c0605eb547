/*
 * Binds ExperimentsRepository to ExperimentsRepositoryImpl in the singleton Hilt component, so
 * every injection of the interface receives the implementation without a hand-written provider
 * method.
 */
package com.jalvolia.gaming.featuremanagement.di

import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AbstractNetworkModule {

    @Binds
    abstract fun bindsExperimentsRepository(experimentsRepository: ExperimentsRepositoryImpl): ExperimentsRepository

}
