/*
 * Supplies a NotifyUIAfterDelayUseCase that the module builds from a kotlinx CoroutineDispatcher.
 * get() takes the dispatcher from its Provider and routes it through the static helper, which
 * calls the module and rejects null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.NotifyUIAfterDelayUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeolocationModule_ProvideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_releaseFactory implements Provider<NotifyUIAfterDelayUseCase> {
  private final GeolocationModule module;

  /**
   * Dispatcher handed to the use case; which threads it targets is decided wherever this Provider
   * is bound.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GeolocationModule_ProvideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NotifyUIAfterDelayUseCase get() {
    // Each get() reads the dispatcher again and asks the module for a use case.
    return provideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_release(module, dispatcherProvider.get());
  }

  public static GeolocationModule_ProvideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationModule_ProvideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_releaseFactory(module, dispatcherProvider);
  }

  public static NotifyUIAfterDelayUseCase provideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_release(
      GeolocationModule instance, CoroutineDispatcher dispatcher) {
    NotifyUIAfterDelayUseCase useCase = instance.provideNotifyUIAfterDelayUseCase$account_platform_geolocation_sdk_release(dispatcher);
    // A null use case from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
