/*
 * Supplies the LoginRepository from app info, a BotManagerCoordinator and a LoginApiClient. It
 * calls LoginModule.INSTANCE.provideProductConfigRepository and rejects a null result. get
 * resolves the three providers in that order and passes them to the static method.
 */
package com.jalvolia.accountplatform.login.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.botman.BotManagerCoordinator;
import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.login.data.api.LoginApiClient;
import com.jalvolia.accountplatform.login.data.repository.LoginRepository;

import javax.inject.Provider;

public final class LoginModule_ProvideProductConfigRepositoryFactory implements Provider<LoginRepository> {
  private final Provider<APAppInfo> appInfoProvider;

  private final Provider<BotManagerCoordinator> botManagerCoordinatorProvider;

  /**
   * Resolved on each get, so a new LoginApiClient may be built per repository unless this provider
   * caches one.
   */
  private final Provider<LoginApiClient> apiProvider;

  public LoginModule_ProvideProductConfigRepositoryFactory(
      Provider<APAppInfo> appInfoProvider,
      Provider<BotManagerCoordinator> botManagerCoordinatorProvider,
      Provider<LoginApiClient> apiProvider) {
    this.appInfoProvider = appInfoProvider;
    this.botManagerCoordinatorProvider = botManagerCoordinatorProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginRepository get() {
    return provideProductConfigRepository(appInfoProvider.get(), botManagerCoordinatorProvider.get(), apiProvider.get());
  }

  public static LoginModule_ProvideProductConfigRepositoryFactory create(
      Provider<APAppInfo> appInfoProvider,
      Provider<BotManagerCoordinator> botManagerCoordinatorProvider,
      Provider<LoginApiClient> apiProvider) {
    return new LoginModule_ProvideProductConfigRepositoryFactory(appInfoProvider, botManagerCoordinatorProvider, apiProvider);
  }

  /**
   * Both get and direct callers pass through here, so the module call and its null check apply to
   * both.
   */
  public static LoginRepository provideProductConfigRepository(APAppInfo appInfo,
      BotManagerCoordinator botManagerCoordinator, LoginApiClient api) {
    LoginRepository repository = LoginModule.INSTANCE.provideProductConfigRepository(appInfo, botManagerCoordinator, api);
    // Preconditions.checkNotNullFromProvides is applied to the module's result before it leaves this
    // method.
    Preconditions.checkNotNullFromProvides(repository);
    // Only a non-null repository reaches this return; a null one ends in NullPointerException from
    // the check above.
    return repository;
  }
}
