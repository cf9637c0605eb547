package com.jalvolia.mobilebase.common.minapp;

import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider;

import inject.LazyProvider;
import members.MemberInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MinAppActivity_MembersInjector implements MemberInjector<MinAppActivity> {
  private final LazyProvider<MinAppDataProvider> dataProvider;

  public MinAppActivity_MembersInjector(LazyProvider<MinAppDataProvider> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static MemberInjector<MinAppActivity> create(LazyProvider<MinAppDataProvider> dataProvider) {
    return new MinAppActivity_MembersInjector(dataProvider);
  }

  // Each call asks the provider again and writes the result directly into the activity's
  // dataProvider field, replacing any earlier value.
  @Override
  public void injectMembers(MinAppActivity instance) {
    injectDataProvider(instance, dataProvider.get());
  }

  public static void injectDataProvider(MinAppActivity instance, MinAppDataProvider dataProvider) {
    instance.dataProvider = dataProvider;
  }
}
