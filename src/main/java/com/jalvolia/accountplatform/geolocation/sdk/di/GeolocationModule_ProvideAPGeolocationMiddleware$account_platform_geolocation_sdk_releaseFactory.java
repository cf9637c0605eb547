/*
 * Supplies an APGeolocationMiddleware on request. It resolves a default behavior and a dispatcher
 * from providers and passes them to GeolocationModule. The two providers are stored at
 * construction. get fetches both and delegates to the static provide method, whose null check
 * turns a null module result into a NullPointerException. Each get call resolves the inputs again
 * and calls the module again.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddlewareDefaultBehavior;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies APGeolocationMiddleware by handing a default behavior and a CoroutineDispatcher value to
 * GeolocationModule.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory implements Provider<APGeolocationMiddleware> {
  private final GeolocationModule module;

  // Resolved on each get, before the dispatcher.
  private final Provider<APGeolocationMiddlewareDefaultBehavior> genericMiddlewareBehaviorProvider;

  // The dispatcher handed to the module for the middleware. Which dispatcher it is depends only on
  // what is bound to this provider.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<APGeolocationMiddlewareDefaultBehavior> genericMiddlewareBehaviorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.genericMiddlewareBehaviorProvider = genericMiddlewareBehaviorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public APGeolocationMiddleware get() {
    // The behavior is fetched before the dispatcher. If the behavior provider throws, the
    // dispatcher provider is never asked.
    return provideAPGeolocationMiddleware$account_platform_geolocation_sdk_release(module, genericMiddlewareBehaviorProvider.get(), dispatcherProvider.get());
  }

  // Equivalent to calling the constructor, so wiring code can build the factory without new.
  public static GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<APGeolocationMiddlewareDefaultBehavior> genericMiddlewareBehaviorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory(module, genericMiddlewareBehaviorProvider, dispatcherProvider);
  }

  // Lets callers that hold resolved arguments skip the providers. The result passes through Preconditions.checkNotNullFromProvides
  // exactly as on the get path.
  public static APGeolocationMiddleware provideAPGeolocationMiddleware$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationMiddlewareDefaultBehavior genericMiddlewareBehavior,
      CoroutineDispatcher dispatcher) {
    APGeolocationMiddleware middleware = instance.provideAPGeolocationMiddleware$account_platform_geolocation_sdk_release(genericMiddlewareBehavior, dispatcher);
    // A null from the module stops here with a NullPointerException instead of reaching the
    // caller.
    Preconditions.checkNotNullFromProvides(middleware);
    return middleware;
  }
}
