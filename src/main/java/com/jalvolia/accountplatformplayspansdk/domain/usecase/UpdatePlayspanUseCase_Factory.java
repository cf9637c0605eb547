/*
 * Assembles UpdatePlayspanUseCase, the widest of these factories, from eleven providers: two
 * repositories, the result-handling, authentication-check and cookie-mismatch use cases, the error
 * handler, app info, tracking, two StateFlows and the cookie jar. The three use case providers can
 * be the sibling factories in this package, since each implements the matching Provider type. One
 * get() here can then trigger the construction of those use cases as well. All providers stay
 * unresolved until get(), which forwards the values to newInstance in constructor order.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanRepository;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class UpdatePlayspanUseCase_Factory implements Provider<UpdatePlayspanUseCase> {
  private final Provider<PlayspanRepository> playspanRepositoryProvider;

  private final Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider;

  /**
   * When this provider is a HandlePlayspanResultUseCase_Factory, each get() below builds a new
   * result handler. That handler asks its own error-handler provider again, so
   * HandlePlayspanErrorUseCase is requested both through handlePlayspanErrorUseCaseProvider here
   * and inside that nested build.
   */
  private final Provider<HandlePlayspanResultUseCase> handlePlayspanResultUseCaseProvider;

  private final Provider<HandlePlayspanErrorUseCase> handlePlayspanErrorUseCaseProvider;

  private final Provider<PlayspanAppInfo> appInfoProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<StateFlow<String>> siteExperienceFlowProvider;

  private final Provider<StateFlow<? extends PlayspanEnvironment>> playspanEnvironmentStateFlowProvider;

  /**
   * The cookie jar is requested directly for this use case and may also be requested by the
   * verify-user and cookie-mismatch providers. All three see the same jar only if the cookie jar
   * provider returns a shared instance.
   */
  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<VerifyUserAuthenticatedUseCase> verifyUserAuthenticatedUseCaseProvider;

  private final Provider<TrackCookieMismatchUseCase> trackCookieMismatchUseCaseProvider;

  public UpdatePlayspanUseCase_Factory(Provider<PlayspanRepository> playspanRepositoryProvider,
      Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider,
      Provider<HandlePlayspanResultUseCase> handlePlayspanResultUseCaseProvider,
      Provider<HandlePlayspanErrorUseCase> handlePlayspanErrorUseCaseProvider,
      Provider<PlayspanAppInfo> appInfoProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<StateFlow<String>> siteExperienceFlowProvider,
      Provider<StateFlow<? extends PlayspanEnvironment>> playspanEnvironmentStateFlowProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<VerifyUserAuthenticatedUseCase> verifyUserAuthenticatedUseCaseProvider,
      Provider<TrackCookieMismatchUseCase> trackCookieMismatchUseCaseProvider) {
    this.playspanRepositoryProvider = playspanRepositoryProvider;
    this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
    this.handlePlayspanResultUseCaseProvider = handlePlayspanResultUseCaseProvider;
    this.handlePlayspanErrorUseCaseProvider = handlePlayspanErrorUseCaseProvider;
    this.appInfoProvider = appInfoProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    this.playspanEnvironmentStateFlowProvider = playspanEnvironmentStateFlowProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.verifyUserAuthenticatedUseCaseProvider = verifyUserAuthenticatedUseCaseProvider;
    this.trackCookieMismatchUseCaseProvider = trackCookieMismatchUseCaseProvider;
  }

  @Override
  public UpdatePlayspanUseCase get() {
    // Worked example: with the three sibling factories wired in, one call here makes 11 provider
    // calls. Add 4 inside HandlePlayspanResultUseCase_Factory, 3 inside
    // VerifyUserAuthenticatedUseCase_Factory and 5 inside TrackCookieMismatchUseCase_Factory. That
    // gives 23 provider lookups and four new use case objects in total.
    return newInstance(playspanRepositoryProvider.get(), playspanResourceRepositoryProvider.get(), handlePlayspanResultUseCaseProvider.get(), handlePlayspanErrorUseCaseProvider.get(), appInfoProvider.get(), trackingManagerProvider.get(), siteExperienceFlowProvider.get(), playspanEnvironmentStateFlowProvider.get(), cookieJarProvider.get(), verifyUserAuthenticatedUseCaseProvider.get(), trackCookieMismatchUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same eleven parameters in the same order. Any
   * reordering must be mirrored in the constructor, the fields and get().
   */
  public static UpdatePlayspanUseCase_Factory create(
      Provider<PlayspanRepository> playspanRepositoryProvider,
      Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider,
      Provider<HandlePlayspanResultUseCase> handlePlayspanResultUseCaseProvider,
      Provider<HandlePlayspanErrorUseCase> handlePlayspanErrorUseCaseProvider,
      Provider<PlayspanAppInfo> appInfoProvider, Provider<TrackingManager> trackingManagerProvider,
      Provider<StateFlow<String>> siteExperienceFlowProvider,
      Provider<StateFlow<? extends PlayspanEnvironment>> playspanEnvironmentStateFlowProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<VerifyUserAuthenticatedUseCase> verifyUserAuthenticatedUseCaseProvider,
      Provider<TrackCookieMismatchUseCase> trackCookieMismatchUseCaseProvider) {
    return new UpdatePlayspanUseCase_Factory(playspanRepositoryProvider, playspanResourceRepositoryProvider, handlePlayspanResultUseCaseProvider, handlePlayspanErrorUseCaseProvider, appInfoProvider, trackingManagerProvider, siteExperienceFlowProvider, playspanEnvironmentStateFlowProvider, cookieJarProvider, verifyUserAuthenticatedUseCaseProvider, trackCookieMismatchUseCaseProvider);
  }

  /**
   * The two StateFlow parameters differ in type argument: String for site experience and a
   * PlayspanEnvironment wildcard for environment. Swapping them at a call site is therefore a
   * compile error rather than a silent mix-up.
   */
  public static UpdatePlayspanUseCase newInstance(PlayspanRepository playspanRepository,
      PlayspanResourceRepository playspanResourceRepository,
      HandlePlayspanResultUseCase handlePlayspanResultUseCase,
      HandlePlayspanErrorUseCase handlePlayspanErrorUseCase, PlayspanAppInfo appInfo,
      TrackingManager trackingManager, StateFlow<String> siteExperienceFlow,
      StateFlow<? extends PlayspanEnvironment> playspanEnvironmentStateFlow,
      DkMobileBaseCookieJar cookieJar,
      VerifyUserAuthenticatedUseCase verifyUserAuthenticatedUseCase,
      TrackCookieMismatchUseCase trackCookieMismatchUseCase) {
    return new UpdatePlayspanUseCase(playspanRepository, playspanResourceRepository, handlePlayspanResultUseCase, handlePlayspanErrorUseCase, appInfo, trackingManager, siteExperienceFlow, playspanEnvironmentStateFlow, cookieJar, verifyUserAuthenticatedUseCase, trackCookieMismatchUseCase);
  }
}
