/*
 * Supplies a MailToDispatcher by delegating to the CasinoSdkModule singleton with a Context. get
 * resolves the Context from the stored provider on each call and routes it through the static
 * provideMailToDispatcher, which can also be called directly with an already-resolved Context.
 */
package com.jalvolia.casino.internal.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.core.routing.MailToDispatcher;

import javax.inject.Provider;

public final class CasinoSdkModule_ProvideMailToDispatcherFactory implements Provider<MailToDispatcher> {
  private final Provider<Context> contextProvider;

  public CasinoSdkModule_ProvideMailToDispatcherFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MailToDispatcher get() {
    return provideMailToDispatcher(contextProvider.get());
  }

  public static CasinoSdkModule_ProvideMailToDispatcherFactory create(
      Provider<Context> contextProvider) {
    return new CasinoSdkModule_ProvideMailToDispatcherFactory(contextProvider);
  }

  public static MailToDispatcher provideMailToDispatcher(Context context) {
    // The dispatcher comes from the CasinoSdkModule singleton and goes through Preconditions.checkNotNullFromProvides before it is
    // returned.
    MailToDispatcher dispatcher = CasinoSdkModule.INSTANCE.provideMailToDispatcher(context);
    // A null from the module throws here instead of reaching the code that asked for a dispatcher.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
