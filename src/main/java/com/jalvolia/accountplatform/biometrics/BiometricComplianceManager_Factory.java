/*
 * Assembles a BiometricComplianceManager from an Android Context, a SharedPreferencesUtils and a
 * TimeProvider. The three providers are kept from construction and resolved on each get call.
 * Their values are then forwarded in that fixed order to newInstance, which calls the manager's
 * constructor.
 */
package com.jalvolia.accountplatform.biometrics;

import android.content.Context;

import com.jalvolia.accountplatform.util.SharedPreferencesUtils;
import com.jalvolia.accountplatform.util.TimeProvider;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BiometricComplianceManager_Factory implements Provider<BiometricComplianceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  // Holds a provider of TimeProvider, not a TimeProvider itself. Each manager receives whatever
  // this provider returns at the moment that manager is built.
  private final Provider<TimeProvider> timeProvider;

  public BiometricComplianceManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public BiometricComplianceManager get() {
    // The providers are called in argument order: context, then preferences, then time. Each call
    // yields a separate manager.
    return newInstance(contextProvider.get(), sharedPreferencesUtilsProvider.get(), timeProvider.get());
  }

  public static BiometricComplianceManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<TimeProvider> timeProvider) {
    return new BiometricComplianceManager_Factory(contextProvider, sharedPreferencesUtilsProvider, timeProvider);
  }

  public static BiometricComplianceManager newInstance(Context context,
      SharedPreferencesUtils sharedPreferencesUtils, TimeProvider timeProvider) {
    return new BiometricComplianceManager(context, sharedPreferencesUtils, timeProvider);
  }
}
