/*
 * Creates the AppReviewManager binding from an Android Context, a DataStoreManager, a
 * FeatureConfigurationCoordinator and an AlertManager. get resolves the four providers and calls
 * providesReviewPromptManager. That method asks MobileBaseModule.INSTANCE for the manager and
 * checks that it is non-null.
 */
package com.jalvolia.mobilebase.common.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.managers.datastore.DataStoreManager;
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;

import javax.inject.Provider;

public final class MobileBaseModule_ProvidesReviewPromptManagerFactory implements Provider<AppReviewManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<FeatureConfigurationCoordinator> featureFlagCoordinatorProvider;

  private final Provider<AlertManager> alertManagerProvider;

  /**
   * Stores the providers only; the Context, DataStoreManager, coordinator and AlertManager are not
   * obtained until get.
   */
  public MobileBaseModule_ProvidesReviewPromptManagerFactory(Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<FeatureConfigurationCoordinator> featureFlagCoordinatorProvider,
      Provider<AlertManager> alertManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.featureFlagCoordinatorProvider = featureFlagCoordinatorProvider;
    this.alertManagerProvider = alertManagerProvider;
  }

  @Override
  public AppReviewManager get() {
    // Dependencies resolve in parameter order on each call, Context first and AlertManager last;
    // if one throws, the later ones are not requested.
    return providesReviewPromptManager(contextProvider.get(), dataStoreManagerProvider.get(), featureFlagCoordinatorProvider.get(), alertManagerProvider.get());
  }

  public static MobileBaseModule_ProvidesReviewPromptManagerFactory create(
      Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<FeatureConfigurationCoordinator> featureFlagCoordinatorProvider,
      Provider<AlertManager> alertManagerProvider) {
    return new MobileBaseModule_ProvidesReviewPromptManagerFactory(contextProvider, dataStoreManagerProvider, featureFlagCoordinatorProvider, alertManagerProvider);
  }

  /**
   * Takes resolved objects directly, for callers that already hold them and need no provider
   * lookup.
   */
  public static AppReviewManager providesReviewPromptManager(Context context,
      DataStoreManager dataStoreManager, FeatureConfigurationCoordinator featureFlagCoordinator,
      AlertManager alertManager) {
    AppReviewManager appReviewManager = MobileBaseModule.INSTANCE.providesReviewPromptManager(context, dataStoreManager, featureFlagCoordinator, alertManager);
    // A null manager from the module fails here with NullPointerException instead of reaching the
    // caller.
    Preconditions.checkNotNullFromProvides(appReviewManager);
    return appReviewManager;
  }
}
