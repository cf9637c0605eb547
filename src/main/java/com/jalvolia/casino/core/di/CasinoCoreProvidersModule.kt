/*
 * Maps thirteen casino core provider interfaces, among them config, user, Firebase, GLGW and
 * navigation providers, to this app's implementations. As an interface module of @Binds methods,
 * it has no bodies for Dagger to run. Each request for an interface is served by the
 * implementation's own binding, which must exist elsewhere in the graph and sets the scope.
 * BrandConfigProvider and CasinoDomainProvider bound here are consumed by the repository methods
 * in CasinoCoreModule.
 */
package com.jalvolia.casino.core.di

import com.jalvolia.casino.core.di.providers.AppConfigProviderImpl
import com.jalvolia.casino.core.di.providers.BrandConfigProviderImpl
import com.jalvolia.casino.core.di.providers.CasinoDomainProviderImpl
import com.jalvolia.casino.core.di.providers.FirebaseEventHandler
import com.jalvolia.casino.core.di.providers.FirebaseSetupHandler
import com.jalvolia.casino.core.di.providers.GameDetailsProviderImpl
import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler
import com.jalvolia.casino.core.di.providers.LiveGLGWProvider
import com.jalvolia.casino.core.di.providers.MultiJackpotFirebaseEventsProviderImpl
import com.jalvolia.casino.core.di.providers.MultiJackpotFirebaseSetupProviderImpl
import com.jalvolia.casino.core.di.providers.NavigateToCasinoProviderImpl
import com.jalvolia.casino.core.di.providers.UserProviderImpl
import com.jalvolia.casino.core.pubsub.NativeGLGWPusherClient
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.pubsub.GLGWPusherClient

import dagger.Binds
import dagger.Module

@Module
interface CasinoCoreProvidersModule {
    /**
     * Dagger allows only one binding per type in a component, so a second binding for
     * CasinoDomainProvider anywhere in the graph would fail compilation as a duplicate.
     */
    @Binds
    fun bindsCasinoDomainProvider(casinoDomainProviderImpl: CasinoDomainProviderImpl): CasinoDomainProvider

    @Binds
    fun bindsUserProvider(userProviderImpl: UserProviderImpl): UserProvider

    @Binds
    fun bindsBrandConfigProvider(brandConfigProviderImpl: BrandConfigProviderImpl): BrandConfigProvider

    @Binds
    fun bindsMultiJackpotFirebaseEventsProvider(multiJackpotFirebaseEventsProviderImpl: MultiJackpotFirebaseEventsProviderImpl): MultiJackpotFirebaseEventsProvider

    @Binds
    fun bindsMultiJackpotFirebaseSetupProvider(multiJackpotFirebaseSetupProviderImpl: MultiJackpotFirebaseSetupProviderImpl): MultiJackpotFirebaseSetupProvider

    /**
     * The Firebase events and setup interfaces are bound to Handler classes rather than Impl
     * classes; the binding depends only on the type, so any class implementing the interface fits
     * here.
     */
    @Binds
    fun bindsFirebaseEventsProvider(firebaseEventHandler: FirebaseEventHandler): FirebaseEventsProvider

    @Binds
    fun bindsFirebaseSetupProvider(firebaseSetupHandler: FirebaseSetupHandler): FirebaseSetupProvider

    @Binds
    fun bindsGameDetailsProvider(gameDetailsProviderImpl: GameDetailsProviderImpl): GameDetailsProvider

    /**
     * GLGWProvider and GLGWEventsProvider are separate interfaces served by two different live
     * classes, so changing one binding leaves the other untouched.
     */
    @Binds
    fun bindsGLGWProvider(liveGLGWProvider: LiveGLGWProvider): GLGWProvider

    @Binds
    fun bindsAppConfigProvider(appConfigProviderImpl: AppConfigProviderImpl): AppConfigProvider

    /**
     * Binds the pusher client interface from the core pubsub package to the native implementation
     * in this app's own pubsub package.
     */
    @Binds
    fun bindsGLGWPusherClient(nativeGLGWPusherClient: NativeGLGWPusherClient): GLGWPusherClient

    @Binds
    fun bindsNavigateToCasinoProvider(navigateToCasinoProviderImpl: NavigateToCasinoProviderImpl): NavigateToCasinoProvider

    @Binds
    fun bindsLiveGLGWEventsProvider(liveGLGWEventsHandler: LiveGLGWEventsHandler): GLGWEventsProvider
}
