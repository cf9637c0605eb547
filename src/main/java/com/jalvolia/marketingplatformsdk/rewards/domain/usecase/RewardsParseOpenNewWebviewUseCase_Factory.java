/*
 * Supplies RewardsParseOpenNewWebviewUseCase objects through the javax.inject Provider interface.
 * The use case needs no dependencies, so one shared factory serves every caller, and each get()
 * still builds a fresh instance.
 */
package com.jalvolia.marketingplatformsdk.rewards.domain.usecase;

import javax.inject.Provider;

public final class RewardsParseOpenNewWebviewUseCase_Factory implements Provider {
  @Override
  public RewardsParseOpenNewWebviewUseCase get() {
    return newInstance();
  }

  public static RewardsParseOpenNewWebviewUseCase_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static RewardsParseOpenNewWebviewUseCase newInstance() {
    return new RewardsParseOpenNewWebviewUseCase();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initialises this holder class lazily, so the single factory is created only when
     * create() first reaches InstanceHolder.
     */
    private static final RewardsParseOpenNewWebviewUseCase_Factory INSTANCE = new RewardsParseOpenNewWebviewUseCase_Factory();

    public static RewardsParseOpenNewWebviewUseCase_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
