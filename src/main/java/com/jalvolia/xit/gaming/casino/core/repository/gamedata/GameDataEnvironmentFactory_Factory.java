package com.jalvolia.xit.gaming.casino.core.repository.gamedata;

import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import fe.a_2;

public final class GameDataEnvironmentFactory_Factory implements a_2 {
  private final a_2<FirebaseSetupProvider> firebaseSetupProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  public GameDataEnvironmentFactory_Factory(
      a_2<FirebaseSetupProvider> firebaseSetupProvider,
      a_2<FeatureFlagProvider> featureFlagProvider) {
    this.firebaseSetupProvider = firebaseSetupProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public GameDataEnvironmentFactory get() {
    // Both providers are queried on each call, Firebase setup first and then feature flags. The
    // arguments keep the constructor's order.
    return newInstance(firebaseSetupProvider.get(), featureFlagProvider.get());
  }

  public static GameDataEnvironmentFactory_Factory create(
      a_2<FirebaseSetupProvider> firebaseSetupProvider,
      a_2<FeatureFlagProvider> featureFlagProvider) {
    return new GameDataEnvironmentFactory_Factory(firebaseSetupProvider, featureFlagProvider);
  }

  /**
   * The parameter order must match the GameDataEnvironmentFactory constructor, since the arguments
   * are passed through positionally.
   */
  public static GameDataEnvironmentFactory newInstance(
      FirebaseSetupProvider firebaseSetupProvider, FeatureFlagProvider featureFlagProvider) {
    return new GameDataEnvironmentFactory(firebaseSetupProvider, featureFlagProvider);
  }
}
