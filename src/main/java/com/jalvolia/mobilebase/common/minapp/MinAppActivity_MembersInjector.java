/*
 * Sets MinAppActivity's dataProvider field from a MinAppDataProvider provider. injectMembers()
 * fetches one value per call and delegates to the static injectDataProvider(), which writes the
 * field directly and can also be used without a provider.
 */
package com.jalvolia.mobilebase.common.minapp;

import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MinAppActivity_MembersInjector implements MembersInjector<MinAppActivity> {
  private final Provider<MinAppDataProvider> dataProvider;

  public MinAppActivity_MembersInjector(Provider<MinAppDataProvider> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<MinAppActivity> create(Provider<MinAppDataProvider> dataProvider) {
    return new MinAppActivity_MembersInjector(dataProvider);
  }

  @Override
  public void injectMembers(MinAppActivity instance) {
    // Calls get() once per injection, so each activity instance receives whatever the provider
    // yields at that moment.
    injectDataProvider(instance, dataProvider.get());
  }

  public static void injectDataProvider(MinAppActivity instance, MinAppDataProvider dataProvider) {
    instance.dataProvider = dataProvider;
  }
}
