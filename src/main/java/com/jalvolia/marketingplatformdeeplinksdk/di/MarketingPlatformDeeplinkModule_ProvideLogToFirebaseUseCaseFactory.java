package com.jalvolia.marketingplatformdeeplinksdk.di;

import model.Utils;

import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.FirebaseLogger;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseParamUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseStringsUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.LogToFirebaseUseCase;

import inject.LazyProvider;

/**
 * Binds LogToFirebaseUseCase by delegating to the module. It only holds providers, so nothing is
 * built until get() is called.
 */
public final class MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory implements LazyProvider {
  private final MarketingPlatformDeeplinkModule module;

  private final LazyProvider<FormatFirebaseStringsUseCase> formatFirebaseStringsUseCaseProvider;

  private final LazyProvider<FormatFirebaseParamUseCase> formatFirebaseParamUseCaseProvider;

  private final LazyProvider<FirebaseLogger> firebaseLoggerProvider;

  public MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory(
      MarketingPlatformDeeplinkModule module,
      LazyProvider<FormatFirebaseStringsUseCase> formatFirebaseStringsUseCaseProvider,
      LazyProvider<FormatFirebaseParamUseCase> formatFirebaseParamUseCaseProvider,
      LazyProvider<FirebaseLogger> firebaseLoggerProvider) {
    this.module = module;
    this.formatFirebaseStringsUseCaseProvider = formatFirebaseStringsUseCaseProvider;
    this.formatFirebaseParamUseCaseProvider = formatFirebaseParamUseCaseProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
  }

  @Override
  public LogToFirebaseUseCase get() {
    // Resolves all three providers on every call, left to right, and keeps no instance itself.
    // Each call can therefore produce a new use case unless the module or the upstream providers
    // reuse instances.
    return provideLogToFirebaseUseCase(module, formatFirebaseStringsUseCaseProvider.get(), formatFirebaseParamUseCaseProvider.get(), firebaseLoggerProvider.get());
  }

  public static MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory create(
      MarketingPlatformDeeplinkModule module,
      LazyProvider<FormatFirebaseStringsUseCase> formatFirebaseStringsUseCaseProvider,
      LazyProvider<FormatFirebaseParamUseCase> formatFirebaseParamUseCaseProvider,
      LazyProvider<FirebaseLogger> firebaseLoggerProvider) {
    return new MarketingPlatformDeeplinkModule_ProvideLogToFirebaseUseCaseFactory(module, formatFirebaseStringsUseCaseProvider, formatFirebaseParamUseCaseProvider, firebaseLoggerProvider);
  }

  /**
   * Static entry for callers that already hold resolved dependencies. get() goes through it too,
   * so both paths pass the module's result through Utils.throwIfNullProvided.
   */
  public static LogToFirebaseUseCase provideLogToFirebaseUseCase(
      MarketingPlatformDeeplinkModule module, FormatFirebaseStringsUseCase formatFirebaseStringsUseCase,
      FormatFirebaseParamUseCase formatFirebaseParamUseCase, FirebaseLogger firebaseLogger) {
    LogToFirebaseUseCase useCase = module.provideLogToFirebaseUseCase(formatFirebaseStringsUseCase, formatFirebaseParamUseCase, firebaseLogger);
    Utils.throwIfNullProvided(useCase);
    return useCase;
  }
}
