/*
 * Creates ChangeUserPlayModeRepositoryImpl objects from an injected ChangeUserPlayModeService. The
 * constructor and create() only store the service provider. The provider is first used inside
 * get(), which forwards the service to newInstance for construction.
 */
package com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.ChangeUserPlayModeService;

import javax.inject.Provider;

public final class ChangeUserPlayModeRepositoryImpl_Factory implements Provider {
  private final Provider<ChangeUserPlayModeService> changeUserPlayModeServiceProvider;

  public ChangeUserPlayModeRepositoryImpl_Factory(
      Provider<ChangeUserPlayModeService> changeUserPlayModeServiceProvider) {
    this.changeUserPlayModeServiceProvider = changeUserPlayModeServiceProvider;
  }

  @Override
  public ChangeUserPlayModeRepositoryImpl get() {
    // The service provider is read lazily, here rather than in the constructor, so it is asked for
    // a service once per get() call. A new repository is built each time.
    return newInstance(changeUserPlayModeServiceProvider.get());
  }

  public static ChangeUserPlayModeRepositoryImpl_Factory create(
      Provider<ChangeUserPlayModeService> changeUserPlayModeServiceProvider) {
    return new ChangeUserPlayModeRepositoryImpl_Factory(changeUserPlayModeServiceProvider);
  }

  /**
   * Lets callers that already hold a service build the repository directly, skipping the provider.
   */
  public static ChangeUserPlayModeRepositoryImpl newInstance(
      ChangeUserPlayModeService changeUserPlayModeService) {
    return new ChangeUserPlayModeRepositoryImpl(changeUserPlayModeService);
  }
}
