/*
 * Produces an APSessionLaunchUseCase by taking an APSessionLaunchRepo from the injected provider
 * and passing it to the use case constructor through newInstance.
 */
package com.jalvolia.accountplatform.authentication.domain.usecase;

import com.jalvolia.accountplatform.authentication.domain.repository.APSessionLaunchRepo;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class APSessionLaunchUseCase_Factory implements Provider<APSessionLaunchUseCase> {
  private final Provider<APSessionLaunchRepo> apSessionLaunchRepoProvider;

  public APSessionLaunchUseCase_Factory(Provider<APSessionLaunchRepo> apSessionLaunchRepoProvider) {
    this.apSessionLaunchRepoProvider = apSessionLaunchRepoProvider;
  }

  @Override
  public APSessionLaunchUseCase get() {
    // The repo is obtained anew on each call. When this factory is wired with
    // APSessionLaunchRepo_Factory.create, each use case gets its own fresh repo, because that
    // factory's get always constructs a new one.
    return newInstance(apSessionLaunchRepoProvider.get());
  }

  public static APSessionLaunchUseCase_Factory create(
      Provider<APSessionLaunchRepo> apSessionLaunchRepoProvider) {
    return new APSessionLaunchUseCase_Factory(apSessionLaunchRepoProvider);
  }

  public static APSessionLaunchUseCase newInstance(APSessionLaunchRepo apSessionLaunchRepo) {
    return new APSessionLaunchUseCase(apSessionLaunchRepo);
  }
}
