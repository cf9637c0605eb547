/*
 * Produces a RewardsPageRepository by taking a WebMessageDispatcher from its provider and passing
 * it to the held RewardsModule's provide method. The dispatcher is fetched on every get(), so each
 * repository is built with whatever instance that provider returns at that moment.
 */
package com.jalvolia.marketingplatformsdk.rewards.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.rewards.domain.repository.RewardsPageRepository;
import com.jalvolia.mobilebase.WebMessageDispatcher;

import javax.inject.Provider;

public final class RewardsModule_ProvideRewardsRepositoryFactory implements Provider<RewardsPageRepository> {
  private final RewardsModule module;

  private final Provider<WebMessageDispatcher> messageDispatcherProvider;

  public RewardsModule_ProvideRewardsRepositoryFactory(RewardsModule module,
      Provider<WebMessageDispatcher> messageDispatcherProvider) {
    this.module = module;
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public RewardsPageRepository get() {
    // The dispatcher is resolved before the module is called, so if its provider throws,
    // provideRewardsRepository never runs.
    return provideRewardsRepository(module, messageDispatcherProvider.get());
  }

  public static RewardsModule_ProvideRewardsRepositoryFactory create(RewardsModule module,
      Provider<WebMessageDispatcher> messageDispatcherProvider) {
    return new RewardsModule_ProvideRewardsRepositoryFactory(module, messageDispatcherProvider);
  }

  public static RewardsPageRepository provideRewardsRepository(RewardsModule instance,
      WebMessageDispatcher messageDispatcher) {
    RewardsPageRepository repository = instance.provideRewardsRepository(messageDispatcher);
    // The repository passes through Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
