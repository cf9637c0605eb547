/*
 * Builds a LogToFirebaseUseCase by handing a string-formatting use case, a parameter-formatting
 * use case and a FirebaseLogger to the module's provideLogToFirebaseUseCase method. The instance
 * holds only the module and three dependency providers. get() resolves each provider in turn and
 * routes the values through the static provideLogToFirebaseUseCase, where the module's result is
 * null-checked. Nothing is cached between calls, so each get() resolves the providers and calls
 * the module again.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseParamUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseStringsUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.LogToFirebaseUseCase;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() below overrides Object get() with the narrower
 * LogToFirebaseUseCase return type.
 */
public final class MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory implements Provider {
  private final MarketingPlatformDeeplinkModule module;

  private final Provider<FormatFirebaseStringsUseCase> formatFirebaseStringsUseCaseProvider;

  private final Provider<FormatFirebaseParamUseCase> formatFirebaseParamUseCaseProvider;

  private final Provider<FirebaseLogger> firebaseLoggerProvider;

  public MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory(
      MarketingPlatformDeeplinkModule module,
      Provider<FormatFirebaseStringsUseCase> formatFirebaseStringsUseCaseProvider,
      Provider<FormatFirebaseParamUseCase> formatFirebaseParamUseCaseProvider,
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    // No argument is checked here; a null provider shows up only as a NullPointerException when
    // get() dereferences it.
    this.module = module;
    this.formatFirebaseStringsUseCaseProvider = formatFirebaseStringsUseCaseProvider;
    this.formatFirebaseParamUseCaseProvider = formatFirebaseParamUseCaseProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public LogToFirebaseUseCase get() {
    // Providers are resolved left to right: strings formatter first, then param formatter, then
    // logger, and only then is the module called. An exception from any one of them ends the call
    // before the module runs.
    return provideLogToFirebaseUseCase(module, formatFirebaseStringsUseCaseProvider.get(), formatFirebaseParamUseCaseProvider.get(), firebaseLoggerProvider.get());
  }

  public static MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory create(
      MarketingPlatformDeeplinkModule module,
      Provider<FormatFirebaseStringsUseCase> formatFirebaseStringsUseCaseProvider,
      Provider<FormatFirebaseParamUseCase> formatFirebaseParamUseCaseProvider,
      Provider<FirebaseLogger> firebaseLoggerProvider) {
    return new MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory(module, formatFirebaseStringsUseCaseProvider, formatFirebaseParamUseCaseProvider, firebaseLoggerProvider);
  }

  /**
   * Static entry for callers that already hold resolved dependencies. get() goes through it too,
   * so both paths pass the module's result through Preconditions.checkNotNullFromProvides.
   */
  public static LogToFirebaseUseCase provideLogToFirebaseUseCase(
      MarketingPlatformDeeplinkModule module, FormatFirebaseStringsUseCase formatFirebaseStringsUseCase,
      FormatFirebaseParamUseCase formatFirebaseParamUseCase, FirebaseLogger firebaseLogger) {
    LogToFirebaseUseCase useCase = module.provideLogToFirebaseUseCase(formatFirebaseStringsUseCase, formatFirebaseParamUseCase, firebaseLogger);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
