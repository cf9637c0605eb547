/*
 * Supplies a DeeplinkDispatcher by taking a Context from its provider and passing it to
 * CoreModule.INSTANCE; get() and the static providesDeeplinkDispatcher share one path, and that
 * path stops a null dispatcher with a NullPointerException.
 */
package com.jalvolia.xit.gaming.core.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher;

import javax.inject.Provider;

public final class CoreModule_ProvidesDeeplinkDispatcherFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvidesDeeplinkDispatcherFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeeplinkDispatcher get() {
    // A Context is fetched anew on each get(), and this factory keeps no dispatcher of its own.
    return providesDeeplinkDispatcher(contextProvider.get());
  }

  public static CoreModule_ProvidesDeeplinkDispatcherFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidesDeeplinkDispatcherFactory(contextProvider);
  }

  public static DeeplinkDispatcher providesDeeplinkDispatcher(Context context) {
    DeeplinkDispatcher dispatcher = CoreModule.INSTANCE.providesDeeplinkDispatcher(context);
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
