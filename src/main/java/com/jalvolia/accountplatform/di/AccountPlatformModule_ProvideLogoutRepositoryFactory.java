/*
 * Builds the LogoutRepository for a Dagger graph from a Context, the LogoutApiClient, the
 * SharedPreferencesUtils helper and app info. Four Providers are stored. get() resolves them in
 * that order, and the static provideLogoutRepository hands the values to
 * AccountPlatformModule.INSTANCE. Resolving apiClientProvider may build a whole LogoutApiClient,
 * so a failure while building the client surfaces from this get().
 */
package com.jalvolia.accountplatform.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.logout.data.api.LogoutApiClient;
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository;
import com.jalvolia.accountplatform.util.SharedPreferencesUtils;

import javax.inject.Provider;

public final class AccountPlatformModule_ProvideLogoutRepositoryFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<LogoutApiClient> apiClientProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<APAppInfo> appInfoProvider;

  public AccountPlatformModule_ProvideLogoutRepositoryFactory(
      Provider<Context> contextProvider, Provider<LogoutApiClient> apiClientProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<APAppInfo> appInfoProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public LogoutRepository get() {
    // No value is cached. A second get() calls every provider again and asks the module again.
    return provideLogoutRepository(contextProvider.get(), apiClientProvider.get(), sharedPreferencesUtilsProvider.get(), appInfoProvider.get());
  }

  /**
   * Accepts the providers in constructor order and stores them without checking them.
   */
  public static AccountPlatformModule_ProvideLogoutRepositoryFactory create(
      Provider<Context> contextProvider, Provider<LogoutApiClient> apiClientProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<APAppInfo> appInfoProvider) {
    return new AccountPlatformModule_ProvideLogoutRepositoryFactory(contextProvider, apiClientProvider, sharedPreferencesUtilsProvider, appInfoProvider);
  }

  /**
   * Static path for callers that already hold the four values. The module builds the repository,
   * and Preconditions.checkNotNullFromProvides receives it before it is returned.
   */
  public static LogoutRepository provideLogoutRepository(Context context,
      LogoutApiClient apiClient, SharedPreferencesUtils sharedPreferencesUtils,
      APAppInfo appInfo) {
    LogoutRepository instance = AccountPlatformModule.INSTANCE.provideLogoutRepository(context, apiClient, sharedPreferencesUtils, appInfo);
    // Throws NullPointerException when the module returns null, so the returned repository is
    // never null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
