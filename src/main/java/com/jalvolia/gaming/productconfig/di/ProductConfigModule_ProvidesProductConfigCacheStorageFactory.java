/*
 * Exposes the module's providesProductConfigCacheStorage method as a provider of
 * ProductConfigCacheStorage, built from an event tracker and an Android Context. get() resolves
 * the tracker and then the context and hands both to the static method. That method delegates to
 * ProductConfigModule.INSTANCE and rejects a null result.
 */
package com.jalvolia.gaming.productconfig.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.gaming.productconfig.provider.ProductConfigCacheStorage;
import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker;

import javax.inject.Provider;

public final class ProductConfigModule_ProvidesProductConfigCacheStorageFactory implements Provider<ProductConfigCacheStorage> {
  private final Provider<ProductConfigEventTracker> eventTrackerProvider;

  private final Provider<Context> contextProvider;

  public ProductConfigModule_ProvidesProductConfigCacheStorageFactory(
      Provider<ProductConfigEventTracker> eventTrackerProvider,
      Provider<Context> contextProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.contextProvider = contextProvider;
  }

  public static ProductConfigModule_ProvidesProductConfigCacheStorageFactory create(
      Provider<ProductConfigEventTracker> eventTrackerProvider,
      Provider<Context> contextProvider) {
    return new ProductConfigModule_ProvidesProductConfigCacheStorageFactory(eventTrackerProvider, contextProvider);
  }

  public static ProductConfigCacheStorage providesProductConfigCacheStorage(
      ProductConfigEventTracker eventTracker, Context context) {
    // The module object does the actual construction, and this class adds no logic of its own
    // beyond the null check. Changes to how the storage is built therefore belong in
    // ProductConfigModule.
    ProductConfigCacheStorage instance = ProductConfigModule.INSTANCE.providesProductConfigCacheStorage(eventTracker, context);
    // Unlike a constructor call, a module method can return null. Its result is passed through
    // Preconditions.checkNotNullFromProvides before being handed out.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public ProductConfigCacheStorage get() {
    // The tracker is resolved before the context, matching the parameter order of the module
    // method.
    return providesProductConfigCacheStorage(eventTrackerProvider.get(), contextProvider.get());
  }
}
