package com.jalvolia.accountplatformpermissionssdk.di

import dagger.Module

/**
 * Module named by [SdkComponent] next to [PermissionsModule]. Every binding the component uses
 * (see DaggerSdkComponent) comes from the builder instances, [PermissionsModule] or the injectable
 * constructors, so this module contributes none.
 */
@Module
internal abstract class BindingModule
