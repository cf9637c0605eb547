package com.jalvolia.xit.gaming.casino.core.di;

import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEnvironment;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEnvironment_Factory;

import fe.a_2;

import od.c_2;

import qh.g0_2;

/**
 * Adapts the scope-taking delegate factory to the GameLaunchEnvironmentFactory interface, so the
 * scope is supplied when each environment is created.
 */
public final class GameLaunchEnvironmentFactory_Impl implements GameLaunchEnvironmentFactory {
  private final GameLaunchEnvironment_Factory delegateFactory;

  public GameLaunchEnvironmentFactory_Impl(GameLaunchEnvironment_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GameLaunchEnvironment create(g0_2 scope) {
    return delegateFactory.get(scope);
  }

  public static a_2<GameLaunchEnvironmentFactory> create(
      GameLaunchEnvironment_Factory delegateFactory) {
    // Every environment created through this adapter shares the same delegate.
    return c_2.a(new GameLaunchEnvironmentFactory_Impl(delegateFactory));
  }
}
