package com.jalvolia.xit.gaming.core.di;

import android.content.Context;

import model.o_2;

import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher;

import fe.a_2;

/**
 * Supplies a DeeplinkDispatcher built from the injected Context. Nothing is cached, so each get()
 * calls the module method again.
 */
public final class CoreModule_ProvidesDeeplinkDispatcherFactory implements a_2 {
  private final a_2<Context> contextProvider;

  public CoreModule_ProvidesDeeplinkDispatcherFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeeplinkDispatcher get() {
    return providesDeeplinkDispatcher(contextProvider.get());
  }

  public static CoreModule_ProvidesDeeplinkDispatcherFactory create(
      a_2<Context> contextProvider) {
    return new CoreModule_ProvidesDeeplinkDispatcherFactory(contextProvider);
  }

  /**
   * Static entry point that builds the dispatcher without a factory instance.
   */
  public static DeeplinkDispatcher providesDeeplinkDispatcher(Context context) {
    DeeplinkDispatcher dispatcher = CoreModule.INSTANCE.providesDeeplinkDispatcher(context);
    o_2.f(dispatcher);
    return dispatcher;
  }
}
