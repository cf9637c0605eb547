/*
 * Builds GameDataEnvironmentFactory objects from two injected dependencies, a
 * FirebaseSetupProvider and a FeatureFlagProvider. Both providers are stored at construction and
 * read only when get() runs. get() then passes their values to newInstance, which calls the
 * constructor with them in the same order.
 */
package com.jalvolia.xit.gaming.casino.core.repository.gamedata;

import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

public final class GameDataEnvironmentFactory_Factory implements Provider {
  private final Provider<FirebaseSetupProvider> firebaseSetupProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public GameDataEnvironmentFactory_Factory(
      Provider<FirebaseSetupProvider> firebaseSetupProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.firebaseSetupProvider = firebaseSetupProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public GameDataEnvironmentFactory get() {
    // Java evaluates arguments left to right, so the Firebase setup provider is queried before the
    // feature-flag provider. If the first call throws, the second provider is never asked, and no
    // environment factory is built.
    return newInstance(firebaseSetupProvider.get(), featureFlagProvider.get());
  }

  public static GameDataEnvironmentFactory_Factory create(
      Provider<FirebaseSetupProvider> firebaseSetupProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new GameDataEnvironmentFactory_Factory(firebaseSetupProvider, featureFlagProvider);
  }

  /**
   * The parameter order here must match the constructor's order. Both parameters have distinct
   * types, so a swap would fail to compile rather than silently mix them up.
   */
  public static GameDataEnvironmentFactory newInstance(
      FirebaseSetupProvider firebaseSetupProvider, FeatureFlagProvider featureFlagProvider) {
    return new GameDataEnvironmentFactory(firebaseSetupProvider, featureFlagProvider);
  }
}
