/*
 * Builds a new AccountPageSettingsViewModel each time get is called. It takes one
 * LocalStorageSettingsMiddleware and one TrackSettingsMiddleware from the providers stored at
 * construction and hands them to newInstance. create is a static shortcut to the constructor.
 * newInstance lets a caller that already holds both middlewares build the view model without
 * providers.
 */
package com.jalvolia.accountplatform.accountpage.settings.presentation.viewmodel;

import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.LocalStorageSettingsMiddleware;
import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.TrackSettingsMiddleware;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AccountPageSettingsViewModel_Factory implements Provider<AccountPageSettingsViewModel> {
  private final Provider<LocalStorageSettingsMiddleware> localStorageMiddlewareProvider;

  private final Provider<TrackSettingsMiddleware> trackingMiddlewareProvider;

  public AccountPageSettingsViewModel_Factory(
      Provider<LocalStorageSettingsMiddleware> localStorageMiddlewareProvider,
      Provider<TrackSettingsMiddleware> trackingMiddlewareProvider) {
    this.localStorageMiddlewareProvider = localStorageMiddlewareProvider;
    this.trackingMiddlewareProvider = trackingMiddlewareProvider;
  }

  @Override
  public AccountPageSettingsViewModel get() {
    // Both providers are asked again on every call, local storage first. Whether view models end
    // up sharing middleware instances therefore depends only on how those providers scope what
    // they return.
    return newInstance(localStorageMiddlewareProvider.get(), trackingMiddlewareProvider.get());
  }

  public static AccountPageSettingsViewModel_Factory create(
      Provider<LocalStorageSettingsMiddleware> localStorageMiddlewareProvider,
      Provider<TrackSettingsMiddleware> trackingMiddlewareProvider) {
    return new AccountPageSettingsViewModel_Factory(localStorageMiddlewareProvider, trackingMiddlewareProvider);
  }

  public static AccountPageSettingsViewModel newInstance(
      LocalStorageSettingsMiddleware localStorageMiddleware,
      TrackSettingsMiddleware trackingMiddleware) {
    // The arguments follow the constructor's order, local storage and then tracking.
    return new AccountPageSettingsViewModel(localStorageMiddleware, trackingMiddleware);
  }
}
