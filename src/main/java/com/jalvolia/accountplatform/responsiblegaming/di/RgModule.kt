/*
 * Tells Dagger to serve RGContentStackRepository requests with DefaultRGContentStackRepository;
 * @Binds only aliases the type, so the implementation must itself be provided to the graph.
 */
package com.jalvolia.accountplatform.responsiblegaming.di

import com.jalvolia.accountplatform.responsiblegaming.data.repository.DefaultRGContentStackRepository
import com.jalvolia.accountplatform.responsiblegaming.domain.RGContentStackRepository
import dagger.Binds
import dagger.Module

@Module internal abstract class RgModule {

    @Binds abstract fun providesRgContentRepository(
        repository: DefaultRGContentStackRepository,
    ): RGContentStackRepository
}
