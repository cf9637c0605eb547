package com.jalvolia.accountplatform.di;

import android.app.Application;

import model.o_2;

import com.jalvolia.accountplatform.botman.BotManager;

import fe.a_2;

/**
 * Supplies the bot manager, whose only input is the application.
 */
public final class BotmanModule_ProvideBotManagerFactory implements a_2 {
  private final a_2<Application> applicationProvider;

  public BotmanModule_ProvideBotManagerFactory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Reads the application source on each call and asks the module again. No manager is cached
   * here.
   */
  @Override
  public BotManager get() {
    return provideBotManager(applicationProvider.get());
  }

  public static BotmanModule_ProvideBotManagerFactory create(
      a_2<Application> applicationProvider) {
    return new BotmanModule_ProvideBotManagerFactory(applicationProvider);
  }

  public static BotManager provideBotManager(Application application) {
    BotManager instance = BotmanModule.INSTANCE.provideBotManager(application);
    o_2.f(instance);
    return instance;
  }
}
