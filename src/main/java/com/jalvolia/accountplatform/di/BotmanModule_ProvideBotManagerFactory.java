/*
 * Supplies the BotManager for a Dagger graph from the Application. get() reads the Application
 * from its Provider. The static provideBotManager asks BotmanModule.INSTANCE to build the
 * BotManager and rejects a null result with Preconditions.checkNotNullFromProvides.
 */
package com.jalvolia.accountplatform.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.botman.BotManager;

import javax.inject.Provider;

public final class BotmanModule_ProvideBotManagerFactory implements Provider {
  private final Provider<Application> applicationProvider;

  public BotmanModule_ProvideBotManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BotManager get() {
    // Nothing is cached here, so each get() asks the module again.
    return provideBotManager(applicationProvider.get());
  }

  public static BotmanModule_ProvideBotManagerFactory create(
      Provider<Application> applicationProvider) {
    return new BotmanModule_ProvideBotManagerFactory(applicationProvider);
  }

  public static BotManager provideBotManager(Application application) {
    BotManager instance = BotmanModule.INSTANCE.provideBotManager(application);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
