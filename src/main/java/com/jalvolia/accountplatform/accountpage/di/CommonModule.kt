package com.jalvolia.accountplatform.accountpage.di

import com.jalvolia.accountplatform.accountpage.settings.di.SettingsComponent
import com.jalvolia.accountplatform.core.di.DispatcherModule
import com.jalvolia.accountplatform.responsiblegaming.di.RgComponent

import dagger.Module

/**
 * Root module of [SdkComponent]: brings in the dispatchers and declares the child components
 * that the generated graph creates (account page, settings, responsible gaming).
 */
@Module(
    includes = [DispatcherModule::class],
    subcomponents = [AccountPageComponent::class, SettingsComponent::class, RgComponent::class]
)
internal class CommonModule
