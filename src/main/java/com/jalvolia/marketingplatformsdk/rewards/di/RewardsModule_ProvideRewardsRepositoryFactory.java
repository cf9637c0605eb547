package com.jalvolia.marketingplatformsdk.rewards.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.rewards.domain.repository.RewardsPageRepository;
import com.jalvolia.mobilebase.WebMessageDispatcher;

import fe.a_2;

/**
 * Supplies RewardsPageRepository, taking the WebMessageDispatcher through a provider rather than
 * directly.
 */
public final class RewardsModule_ProvideRewardsRepositoryFactory implements a_2<RewardsPageRepository> {
  private final RewardsModule module;

  private final a_2<WebMessageDispatcher> messageDispatcherProvider;

  public RewardsModule_ProvideRewardsRepositoryFactory(RewardsModule module,
      a_2<WebMessageDispatcher> messageDispatcherProvider) {
    this.module = module;
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public RewardsPageRepository get() {
    // The dispatcher provider is read on every call, so each repository receives whatever that
    // provider returns at that moment.
    return provideRewardsRepository(module, messageDispatcherProvider.get());
  }

  public static RewardsModule_ProvideRewardsRepositoryFactory create(RewardsModule module,
      a_2<WebMessageDispatcher> messageDispatcherProvider) {
    return new RewardsModule_ProvideRewardsRepositoryFactory(module, messageDispatcherProvider);
  }

  public static RewardsPageRepository provideRewardsRepository(RewardsModule instance,
      WebMessageDispatcher messageDispatcher) {
    RewardsPageRepository repository = instance.provideRewardsRepository(messageDispatcher);
    // The repository passes through o_2.f before it is returned.
    o_2.f(repository);
    return repository;
  }
}
