/*
 * Binds the GamingGatedActionUtility interface to GamingGatedActionUtilityImpl, so Hilt supplies
 * the implementation wherever the interface is injected.
 */
package com.jalvolia.gaming.common.di

import com.jalvolia.gaming.common.utils.GamingGatedActionUtility
import com.jalvolia.gaming.common.utils.GamingGatedActionUtilityImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal abstract class GamingModuleBinds {

    @Binds
    abstract fun bindsGamingGatedActionUtility(
        gamingGatedActionUtility: GamingGatedActionUtilityImpl
    ): GamingGatedActionUtility
}
