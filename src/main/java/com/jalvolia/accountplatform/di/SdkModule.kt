package com.jalvolia.accountplatform.di

import com.jalvolia.accountplatform.login.di.LoginModule
import com.jalvolia.accountplatform.productconfig.di.ProductConfigModule
import dagger.Module

/**
 * Root module of [SdkComponent]: it only gathers the account platform modules whose provider
 * factories DaggerSdkComponent calls (account platform and logout, login, product config and the
 * bot manager).
 */
@Module(
    includes = [
        AccountPlatformModule::class,
        LoginModule::class,
        ProductConfigModule::class,
        BotmanModule::class,
    ]
)
internal object SdkModule
