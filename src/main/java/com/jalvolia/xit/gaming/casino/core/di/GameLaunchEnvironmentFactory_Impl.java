/*
 * Adapts a GameLaunchEnvironment_Factory to the GameLaunchEnvironmentFactory interface, so callers
 * holding a coroutine scope can build a GameLaunchEnvironment for it. The static create wraps one
 * adapter in a Dagger InstanceFactory, which hands out that same adapter on every get.
 */
package com.jalvolia.xit.gaming.casino.core.di;

import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEnvironment;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEnvironment_Factory;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

import kotlinx.coroutines.CoroutineScope;

public final class GameLaunchEnvironmentFactory_Impl implements GameLaunchEnvironmentFactory {
  private final GameLaunchEnvironment_Factory delegateFactory;

  public GameLaunchEnvironmentFactory_Impl(GameLaunchEnvironment_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GameLaunchEnvironment create(CoroutineScope scope) {
    // Passes the scope through unchanged, and the delegate supplies every other dependency.
    return delegateFactory.get(scope);
  }

  public static Provider<GameLaunchEnvironmentFactory> create(
      GameLaunchEnvironment_Factory delegateFactory) {
    return InstanceFactory.create(new GameLaunchEnvironmentFactory_Impl(delegateFactory));
  }
}
