package com.jalvolia.accountplatform.geolocation.sdk.di;

import model.o_2;

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware;
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddlewareDefaultBehavior;

import fe.a_2;

import qh.c0_2;

/**
 * Supplies APGeolocationMiddleware by handing a default behavior and a c0_2 value to
 * GeolocationModule.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory implements a_2<APGeolocationMiddleware> {
  private final GeolocationModule module;

  private final a_2<APGeolocationMiddlewareDefaultBehavior> genericMiddlewareBehaviorProvider;

  private final a_2<c0_2> dispatcherProvider;

  public GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      a_2<APGeolocationMiddlewareDefaultBehavior> genericMiddlewareBehaviorProvider,
      a_2<c0_2> dispatcherProvider) {
    this.module = module;
    this.genericMiddlewareBehaviorProvider = genericMiddlewareBehaviorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public APGeolocationMiddleware get() {
    // Both providers are resolved on every call, the behavior first. A provider that builds new
    // objects therefore yields a new pair each time.
    return provideAPGeolocationMiddleware$account_platform_geolocation_sdk_release(module, genericMiddlewareBehaviorProvider.get(), dispatcherProvider.get());
  }

  public static GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      a_2<APGeolocationMiddlewareDefaultBehavior> genericMiddlewareBehaviorProvider,
      a_2<c0_2> dispatcherProvider) {
    return new GeolocationModule_ProvideAPGeolocationMiddleware$account_platform_geolocation_sdk_releaseFactory(module, genericMiddlewareBehaviorProvider, dispatcherProvider);
  }

  // Lets callers that hold resolved arguments skip the providers. The result passes through o_2.f
  // exactly as on the get path.
  public static APGeolocationMiddleware provideAPGeolocationMiddleware$account_platform_geolocation_sdk_release(
      GeolocationModule instance, APGeolocationMiddlewareDefaultBehavior genericMiddlewareBehavior,
      c0_2 dispatcher) {
    APGeolocationMiddleware middleware = instance.provideAPGeolocationMiddleware$account_platform_geolocation_sdk_release(genericMiddlewareBehavior, dispatcher);
    o_2.f(middleware);
    return middleware;
  }
}
