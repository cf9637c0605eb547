/*
 * Supplies HandlePlayspanResultUseCase objects on demand. It holds one Provider per constructor
 * argument and resolves all four only when get() is called. The static create method wraps four
 * providers in a factory. newInstance skips providers altogether for callers that already hold the
 * four dependencies. Because the class implements Provider<HandlePlayspanResultUseCase>, an
 * instance can be handed directly to UpdatePlayspanUseCase_Factory as its result-handling
 * provider.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;

import javax.inject.Provider;

public final class HandlePlayspanResultUseCase_Factory implements Provider<HandlePlayspanResultUseCase> {
  /**
   * The four provider fields are final and set once in the constructor. None is checked for null
   * here, so a null provider only fails, with a NullPointerException, when get() runs.
   */
  private final Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider;

  private final Provider<HandlePlayspanErrorUseCase> handlePlayspanErrorUseCaseProvider;

  private final Provider<GetLastLoginTimeUseCase> getLastLoginTimeUseCaseProvider;

  private final Provider<FormatDurationUseCase> formatDurationUseCaseProvider;

  public HandlePlayspanResultUseCase_Factory(
      Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider,
      Provider<HandlePlayspanErrorUseCase> handlePlayspanErrorUseCaseProvider,
      Provider<GetLastLoginTimeUseCase> getLastLoginTimeUseCaseProvider,
      Provider<FormatDurationUseCase> formatDurationUseCaseProvider) {
    this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
    this.handlePlayspanErrorUseCaseProvider = handlePlayspanErrorUseCaseProvider;
    this.getLastLoginTimeUseCaseProvider = getLastLoginTimeUseCaseProvider;
    this.formatDurationUseCaseProvider = formatDurationUseCaseProvider;
  }

  @Override
  public HandlePlayspanResultUseCase get() {
    // Every call asks each provider again and then constructs a new use case. Two get() calls
    // therefore give two distinct objects, even when the providers hand back the same shared
    // dependencies.
    return newInstance(playspanResourceRepositoryProvider.get(), handlePlayspanErrorUseCaseProvider.get(), getLastLoginTimeUseCaseProvider.get(), formatDurationUseCaseProvider.get());
  }

  public static HandlePlayspanResultUseCase_Factory create(
      Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider,
      Provider<HandlePlayspanErrorUseCase> handlePlayspanErrorUseCaseProvider,
      Provider<GetLastLoginTimeUseCase> getLastLoginTimeUseCaseProvider,
      Provider<FormatDurationUseCase> formatDurationUseCaseProvider) {
    return new HandlePlayspanResultUseCase_Factory(playspanResourceRepositoryProvider, handlePlayspanErrorUseCaseProvider, getLastLoginTimeUseCaseProvider, formatDurationUseCaseProvider);
  }

  public static HandlePlayspanResultUseCase newInstance(
      PlayspanResourceRepository playspanResourceRepository,
      HandlePlayspanErrorUseCase handlePlayspanErrorUseCase,
      GetLastLoginTimeUseCase getLastLoginTimeUseCase,
      FormatDurationUseCase formatDurationUseCase) {
    // Arguments pass straight through in constructor order: repository, error handler,
    // last-login-time use case, then duration formatter.
    return new HandlePlayspanResultUseCase(playspanResourceRepository, handlePlayspanErrorUseCase, getLastLoginTimeUseCase, formatDurationUseCase);
  }
}
