/*
 * Builds an AlertManager from a Context and a CoroutineScope for injection. The factory holds one
 * provider for each input. get fetches both and passes them to the static providesAlertManager,
 * which delegates to MobileBaseModule's static INSTANCE and rejects a null result through Dagger's
 * check.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.common.ui.alerts.AlertManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * A factory for generating {@link AlertManager}.
 */
public final class MobileBaseModule_ProvidesAlertManagerFactory implements Provider<AlertManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public MobileBaseModule_ProvidesAlertManagerFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AlertManager get() {
    // The Context is obtained before the scope, and both providers are queried afresh on every
    // get.
    return providesAlertManager(contextProvider.get(), coroutineScopeProvider.get());
  }

  public static MobileBaseModule_ProvidesAlertManagerFactory create(
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutinesScopeProvider) {
    // The parameter name differs from the field name, but the provider is stored unchanged as
    // coroutineScopeProvider.
    return new MobileBaseModule_ProvidesAlertManagerFactory(contextProvider, coroutinesScopeProvider);
  }

  public static AlertManager providesAlertManager(Context context, CoroutineScope coroutinesScope) {
    // Any null from the module throws here, so injection sites never receive a null AlertManager
    // from this path.
    AlertManager manager = MobileBaseModule.INSTANCE.providesAlertManager(context, coroutinesScope);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
