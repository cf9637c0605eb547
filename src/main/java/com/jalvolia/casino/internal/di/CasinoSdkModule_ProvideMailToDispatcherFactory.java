package com.jalvolia.casino.internal.di;

import android.content.Context;

import model.o_2;

import com.jalvolia.xit.gaming.core.routing.MailToDispatcher;

import fe.a_2;

/**
 * Exposes CasinoSdkModule's mail-to dispatcher, and every get calls into the module again with the
 * supplied Context.
 */
public final class CasinoSdkModule_ProvideMailToDispatcherFactory implements a_2<MailToDispatcher> {
  private final a_2<Context> contextProvider;

  public CasinoSdkModule_ProvideMailToDispatcherFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MailToDispatcher get() {
    return provideMailToDispatcher(contextProvider.get());
  }

  public static CasinoSdkModule_ProvideMailToDispatcherFactory create(
      a_2<Context> contextProvider) {
    return new CasinoSdkModule_ProvideMailToDispatcherFactory(contextProvider);
  }

  public static MailToDispatcher provideMailToDispatcher(Context context) {
    // The dispatcher comes from the CasinoSdkModule singleton and goes through o_2.f before it is
    // returned.
    MailToDispatcher dispatcher = CasinoSdkModule.INSTANCE.provideMailToDispatcher(context);
    o_2.f(dispatcher);
    return dispatcher;
  }
}
