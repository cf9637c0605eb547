/*
 * Builds ShowSessionTimeReminderUseCase instances from seven injected providers: the UX manager,
 * the resource and session-time repositories, a StateFlow of PlayspanConfig, two helper use cases
 * and the tracking manager. Nothing is resolved when the factory is built. get() pulls one value
 * from each provider in turn and hands them to newInstance, the single place that calls the use
 * case constructor. create is a static alternative to the public constructor, and newInstance can
 * be called directly when all seven objects are already at hand.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig;
import com.jalvolia.accountplatformplayspansdk.domain.repository.SessionTimeRepository;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class ShowSessionTimeReminderUseCase_Factory implements Provider<ShowSessionTimeReminderUseCase> {
  private final Provider<PlayspanUXManager> playspanUXManagerProvider;

  private final Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider;

  private final Provider<SessionTimeRepository> sessionTimeRepositoryProvider;

  /**
   * The provider yields the StateFlow object itself, not a PlayspanConfig snapshot. The use case
   * therefore receives the flow and can read later config values through it, rather than one value
   * fixed at construction time.
   */
  private final Provider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider;

  private final Provider<AddFinancesToTimeReminderUseCase> addFinancesToTimeReminderUseCaseProvider;

  private final Provider<GetGamingSessionPopIntervalUseCase> getGamingSessionPopIntervalUseCaseProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * The parameter order here must match create and the field assignments below. Each provider
   * reference is stored as given, with no validation.
   */
  public ShowSessionTimeReminderUseCase_Factory(Provider<PlayspanUXManager> playspanUXManagerProvider,
      Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider,
      Provider<SessionTimeRepository> sessionTimeRepositoryProvider,
      Provider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider,
      Provider<AddFinancesToTimeReminderUseCase> addFinancesToTimeReminderUseCaseProvider,
      Provider<GetGamingSessionPopIntervalUseCase> getGamingSessionPopIntervalUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.playspanUXManagerProvider = playspanUXManagerProvider;
    this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
    this.sessionTimeRepositoryProvider = sessionTimeRepositoryProvider;
    this.playspanConfigFlowProvider = playspanConfigFlowProvider;
    this.addFinancesToTimeReminderUseCaseProvider = addFinancesToTimeReminderUseCaseProvider;
    this.getGamingSessionPopIntervalUseCaseProvider = getGamingSessionPopIntervalUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public ShowSessionTimeReminderUseCase get() {
    // Providers are called left to right in the order the use case constructor expects, once per
    // get(). A provider that throws stops the build, and no use case is returned.
    return newInstance(playspanUXManagerProvider.get(), playspanResourceRepositoryProvider.get(), sessionTimeRepositoryProvider.get(), playspanConfigFlowProvider.get(), addFinancesToTimeReminderUseCaseProvider.get(), getGamingSessionPopIntervalUseCaseProvider.get(), trackingManagerProvider.get());
  }

  public static ShowSessionTimeReminderUseCase_Factory create(
      Provider<PlayspanUXManager> playspanUXManagerProvider,
      Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider,
      Provider<SessionTimeRepository> sessionTimeRepositoryProvider,
      Provider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider,
      Provider<AddFinancesToTimeReminderUseCase> addFinancesToTimeReminderUseCaseProvider,
      Provider<GetGamingSessionPopIntervalUseCase> getGamingSessionPopIntervalUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ShowSessionTimeReminderUseCase_Factory(playspanUXManagerProvider, playspanResourceRepositoryProvider, sessionTimeRepositoryProvider, playspanConfigFlowProvider, addFinancesToTimeReminderUseCaseProvider, getGamingSessionPopIntervalUseCaseProvider, trackingManagerProvider);
  }

  /**
   * Taking plain instances lets a caller, such as a test, build the use case without wrapping each
   * dependency in a Provider.
   */
  public static ShowSessionTimeReminderUseCase newInstance(PlayspanUXManager playspanUXManager,
      PlayspanResourceRepository playspanResourceRepository,
      SessionTimeRepository sessionTimeRepository,
      StateFlow<PlayspanConfig> playspanConfigFlow,
      AddFinancesToTimeReminderUseCase addFinancesToTimeReminderUseCase,
      GetGamingSessionPopIntervalUseCase getGamingSessionPopIntervalUseCase,
      TrackingManager trackingManager) {
    return new ShowSessionTimeReminderUseCase(playspanUXManager, playspanResourceRepository, sessionTimeRepository, playspanConfigFlow, addFinancesToTimeReminderUseCase, getGamingSessionPopIntervalUseCase, trackingManager);
  }
}
