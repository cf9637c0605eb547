/*
 * Constructs LogoutUseCase objects from five providers: the logout repository, the cookie
 * repository, the use case that shows a logout message, the logout analytics tracker and the use
 * case that records a soft-logout reason. The providers are stored at construction and only
 * queried when get() runs, so building this factory creates none of the dependencies. get() feeds
 * one value from each provider into newInstance, which passes them to the LogoutUseCase
 * constructor in the same order.
 */
package com.jalvolia.accountplatform.logout.domain.usecase;

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;
import com.jalvolia.accountplatform.logout.analytics.LogoutAnalyticsTracker;
import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LogoutUseCase_Factory implements Provider {
  private final Provider<LogoutRepository> repositoryProvider;

  private final Provider<CookieRepository> cookieRepositoryProvider;

  private final Provider<ShowLogoutMessageUseCase> showLogoutMessageUseCaseProvider;

  private final Provider<LogoutAnalyticsTracker> trackerProvider;

  private final Provider<RecordSoftLogoutReasonUseCase> recordSoftLogoutReasonProvider;

  public LogoutUseCase_Factory(Provider<LogoutRepository> repositoryProvider,
      Provider<CookieRepository> cookieRepositoryProvider,
      Provider<ShowLogoutMessageUseCase> showLogoutMessageUseCaseProvider,
      Provider<LogoutAnalyticsTracker> trackerProvider,
      Provider<RecordSoftLogoutReasonUseCase> recordSoftLogoutReasonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
    this.showLogoutMessageUseCaseProvider = showLogoutMessageUseCaseProvider;
    this.trackerProvider = trackerProvider;
    this.recordSoftLogoutReasonProvider = recordSoftLogoutReasonProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order,
    // repository first; if one throws, the later ones are never asked and no use case is built.
    return newInstance(repositoryProvider.get(), cookieRepositoryProvider.get(), showLogoutMessageUseCaseProvider.get(), trackerProvider.get(), recordSoftLogoutReasonProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<LogoutRepository> repositoryProvider,
      Provider<CookieRepository> cookieRepositoryProvider,
      Provider<ShowLogoutMessageUseCase> showLogoutMessageUseCaseProvider,
      Provider<LogoutAnalyticsTracker> trackerProvider,
      Provider<RecordSoftLogoutReasonUseCase> recordSoftLogoutReasonProvider) {
    return new LogoutUseCase_Factory(repositoryProvider, cookieRepositoryProvider, showLogoutMessageUseCaseProvider, trackerProvider, recordSoftLogoutReasonProvider);
  }

  // The parameter order here must match the LogoutUseCase constructor; the static form lets code
  // that already holds all five values skip the providers.
  public static LogoutUseCase newInstance(LogoutRepository repository,
      CookieRepository cookieRepository, ShowLogoutMessageUseCase showLogoutMessageUseCase,
      LogoutAnalyticsTracker tracker,
      RecordSoftLogoutReasonUseCase recordSoftLogoutReasonUseCase) {
    return new LogoutUseCase(repository, cookieRepository, showLogoutMessageUseCase, tracker, recordSoftLogoutReasonUseCase);
  }
}
