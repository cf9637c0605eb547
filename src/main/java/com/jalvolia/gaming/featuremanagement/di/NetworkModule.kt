/*
 * Provides a single ExperimentsService per singleton component, built by ServiceFactory from the
 * injected networking client and base domain.
 */
package com.jalvolia.gaming.featuremanagement.di

import com.jalvolia.gaming.featuremanagement.api.service.ExperimentsService
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import com.jalvolia.networking.helpers.ServiceFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun providesExperimentService(client: DkNetworking, baseDomain: BaseDomain): ExperimentsService {

        // Each dependency is passed with a name string, and baseDomain appears twice; a null or
        // differently typed result makes the cast throw.
        return ServiceFactory.create(
            client,
            "client",
            baseDomain,
            "baseDomain",
            baseDomain,
            ExperimentsService::class.java
        ) as ExperimentsService
    }
}
