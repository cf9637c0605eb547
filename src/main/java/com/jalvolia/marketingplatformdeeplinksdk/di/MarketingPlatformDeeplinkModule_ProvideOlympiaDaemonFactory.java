/*
 * Assembles an OlympiaDaemon from a CoroutineDispatcher, an OlympiaRepository, a
 * LogToFirebaseUseCase and a StateFlow of DeeplinkAuthEvent values by delegating to the module's
 * provideOlympiaDaemon. The repository and use case it asks for are the types produced by the
 * repository and Firebase use-case factories. When those factories are passed in as providers, one
 * get() here first runs that whole chain of construction. Every get() resolves the providers again
 * and calls the module again, and no daemon is kept.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent;
import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.LogToFirebaseUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.daemon.OlympiaDaemon;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.domain.repository.OlympiaRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

public final class MarketingPlatformDeeplinkModule_ProvideOlympiaDaemonFactory implements Provider {
  private final MarketingPlatformDeeplinkModule module;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<OlympiaRepository> olympiaRepositoryProvider;

  private final Provider<LogToFirebaseUseCase> logToFirebaseUseCaseProvider;

  /**
   * The repository factory also takes an auth event flow as input, so whether both receive one
   * shared flow depends on the providers passed in.
   */
  private final Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider;

  public MarketingPlatformDeeplinkModule_ProvideOlympiaDaemonFactory(
      MarketingPlatformDeeplinkModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OlympiaRepository> olympiaRepositoryProvider,
      Provider<LogToFirebaseUseCase> logToFirebaseUseCaseProvider,
      Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.olympiaRepositoryProvider = olympiaRepositoryProvider;
    this.logToFirebaseUseCaseProvider = logToFirebaseUseCaseProvider;
    this.deeplinkAuthEventFlowProvider = deeplinkAuthEventFlowProvider;
  }

  @Override
  public OlympiaDaemon get() {
    // Arguments are resolved in declaration order, so the repository, and anything its provider
    // builds, exists before the use case is requested.
    return provideOlympiaDaemon(module, dispatcherProvider.get(), olympiaRepositoryProvider.get(), logToFirebaseUseCaseProvider.get(), deeplinkAuthEventFlowProvider.get());
  }

  public static MarketingPlatformDeeplinkModule_ProvideOlympiaDaemonFactory create(
      MarketingPlatformDeeplinkModule module, Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OlympiaRepository> olympiaRepositoryProvider,
      Provider<LogToFirebaseUseCase> logToFirebaseUseCaseProvider,
      Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider) {
    return new MarketingPlatformDeeplinkModule_ProvideOlympiaDaemonFactory(module, dispatcherProvider, olympiaRepositoryProvider, logToFirebaseUseCaseProvider, deeplinkAuthEventFlowProvider);
  }

  /**
   * Static path for already-resolved arguments. get() uses it as well, so the module's result
   * always passes Preconditions.checkNotNullFromProvides first.
   */
  public static OlympiaDaemon provideOlympiaDaemon(MarketingPlatformDeeplinkModule module,
      CoroutineDispatcher dispatcher, OlympiaRepository olympiaRepository,
      LogToFirebaseUseCase logToFirebaseUseCase,
      StateFlow<? extends DeeplinkAuthEvent> deeplinkAuthEventFlow) {
    // The dependencies are handed to the module without any check; only the daemon it returns is
    // null-checked.
    OlympiaDaemon daemon = module.provideOlympiaDaemon(dispatcher, olympiaRepository, logToFirebaseUseCase, deeplinkAuthEventFlow);
    Preconditions.checkNotNullFromProvides(daemon);
    return daemon;
  }
}
