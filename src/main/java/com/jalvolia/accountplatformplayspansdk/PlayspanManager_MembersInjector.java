/*
 * Fills the dependency fields of an already constructed PlayspanManager as a Dagger
 * MembersInjector. The constructor or create() captures ten providers. injectMembers then writes
 * nine of them into the manager as Provider objects, so the manager calls get() itself when it
 * needs one of those dependencies. Only the string channel is resolved during injection and stored
 * as a value. Each static inject method sets a single field, so fields can also be injected one at
 * a time.
 */
package com.jalvolia.accountplatformplayspansdk;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.ShowSessionTimeReminderUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.UpdatePlayspanUseCase;
import com.jalvolia.accountplatformplayspansdk.domain.usecase.VerifyUserAuthenticatedUseCase;
import com.jalvolia.accountplatformplayspansdk.manager.SessionTimerManager;
import com.jalvolia.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class PlayspanManager_MembersInjector implements MembersInjector<PlayspanManager> {
  private final Provider<UpdatePlayspanUseCase> updatePlayspanUseCaseProvider;

  private final Provider<SharedFlow<UserInteractionEvent>> userInteractionFlowProvider;

  private final Provider<PlayspanUXManager> playspanUXManagerProvider;

  private final Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider;

  private final Provider<ShowSessionTimeReminderUseCase> showSessionTimeReminderUseCaseProvider;

  /**
   * A StateFlow always holds a current value, so code reading the resolved flow sees the latest
   * PlayspanAuthenticationStatus without waiting for an emission.
   */
  private final Provider<StateFlow<PlayspanAuthenticationStatus>> authenticationStatusFlowProvider;

  private final Provider<VerifyUserAuthenticatedUseCase> verifyUserAuthenticatedUseCaseProvider;

  private final Provider<SessionTimerManager> sessionTimerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * This is the only provider whose get() runs inside injectMembers. The others are handed over
   * unresolved.
   */
  private final Provider<Channel<String>> actorChannelProvider;

  public PlayspanManager_MembersInjector(
      Provider<UpdatePlayspanUseCase> updatePlayspanUseCaseProvider,
      Provider<SharedFlow<UserInteractionEvent>> userInteractionFlowProvider,
      Provider<PlayspanUXManager> playspanUXManagerProvider,
      Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider,
      Provider<ShowSessionTimeReminderUseCase> showSessionTimeReminderUseCaseProvider,
      Provider<StateFlow<PlayspanAuthenticationStatus>> authenticationStatusFlowProvider,
      Provider<VerifyUserAuthenticatedUseCase> verifyUserAuthenticatedUseCaseProvider,
      Provider<SessionTimerManager> sessionTimerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Channel<String>> actorChannelProvider) {
    this.updatePlayspanUseCaseProvider = updatePlayspanUseCaseProvider;
    this.userInteractionFlowProvider = userInteractionFlowProvider;
    this.playspanUXManagerProvider = playspanUXManagerProvider;
    this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
    this.showSessionTimeReminderUseCaseProvider = showSessionTimeReminderUseCaseProvider;
    this.authenticationStatusFlowProvider = authenticationStatusFlowProvider;
    this.verifyUserAuthenticatedUseCaseProvider = verifyUserAuthenticatedUseCaseProvider;
    this.sessionTimerProvider = sessionTimerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.actorChannelProvider = actorChannelProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector<PlayspanManager>. No provider is queried
   * here.
   */
  public static MembersInjector<PlayspanManager> create(
      Provider<UpdatePlayspanUseCase> updatePlayspanUseCaseProvider,
      Provider<SharedFlow<UserInteractionEvent>> userInteractionFlowProvider,
      Provider<PlayspanUXManager> playspanUXManagerProvider,
      Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider,
      Provider<ShowSessionTimeReminderUseCase> showSessionTimeReminderUseCaseProvider,
      Provider<StateFlow<PlayspanAuthenticationStatus>> authenticationStatusFlowProvider,
      Provider<VerifyUserAuthenticatedUseCase> verifyUserAuthenticatedUseCaseProvider,
      Provider<SessionTimerManager> sessionTimerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<Channel<String>> actorChannelProvider) {
    return new PlayspanManager_MembersInjector(updatePlayspanUseCaseProvider, userInteractionFlowProvider, playspanUXManagerProvider, playspanResourceRepositoryProvider, showSessionTimeReminderUseCaseProvider, authenticationStatusFlowProvider, verifyUserAuthenticatedUseCaseProvider, sessionTimerProvider, trackingManagerProvider, actorChannelProvider);
  }

  /**
   * Assigns fields in declaration order by direct writes. A null instance fails with
   * NullPointerException at the first assignment. If actorChannelProvider.get() throws, the nine
   * earlier fields are already set.
   */
  @Override
  public void injectMembers(PlayspanManager instance) {
    injectUpdatePlayspanUseCase(instance, updatePlayspanUseCaseProvider);
    injectUserInteractionFlow(instance, userInteractionFlowProvider);
    injectPlayspanUXManager(instance, playspanUXManagerProvider);
    injectPlayspanResourceRepository(instance, playspanResourceRepositoryProvider);
    injectShowSessionTimeReminderUseCase(instance, showSessionTimeReminderUseCaseProvider);
    injectAuthenticationStatusFlow(instance, authenticationStatusFlowProvider);
    injectVerifyUserAuthenticatedUseCase(instance, verifyUserAuthenticatedUseCaseProvider);
    injectSessionTimer(instance, sessionTimerProvider);
    injectTrackingManager(instance, trackingManagerProvider);
    // Unlike the lines above, this resolves the channel now, so the manager's field holds one
    // concrete Channel<String> rather than a lookup.
    injectActorChannel(instance, actorChannelProvider.get());
  }

  public static void injectUpdatePlayspanUseCase(PlayspanManager instance,
      Provider<UpdatePlayspanUseCase> updatePlayspanUseCase) {
    // Because this is a direct field write, PlayspanManager must declare updatePlayspanUseCase as
    // a non-private Provider<UpdatePlayspanUseCase> visible in this package. Each get() the
    // manager makes on it may return a new or a shared use case, depending on the binding.
    instance.updatePlayspanUseCase = updatePlayspanUseCase;
  }

  public static void injectUserInteractionFlow(PlayspanManager instance,
      Provider<SharedFlow<UserInteractionEvent>> userInteractionFlow) {
    instance.userInteractionFlow = userInteractionFlow;
  }

  public static void injectPlayspanUXManager(PlayspanManager instance,
      Provider<PlayspanUXManager> playspanUXManager) {
    instance.playspanUXManager = playspanUXManager;
  }

  public static void injectPlayspanResourceRepository(PlayspanManager instance,
      Provider<PlayspanResourceRepository> playspanResourceRepository) {
    instance.playspanResourceRepository = playspanResourceRepository;
  }

  public static void injectShowSessionTimeReminderUseCase(PlayspanManager instance,
      Provider<ShowSessionTimeReminderUseCase> showSessionTimeReminderUseCase) {
    instance.showSessionTimeReminderUseCase = showSessionTimeReminderUseCase;
  }

  public static void injectAuthenticationStatusFlow(PlayspanManager instance,
      Provider<StateFlow<PlayspanAuthenticationStatus>> authenticationStatusFlow) {
    instance.authenticationStatusFlow = authenticationStatusFlow;
  }

  public static void injectVerifyUserAuthenticatedUseCase(PlayspanManager instance,
      Provider<VerifyUserAuthenticatedUseCase> verifyUserAuthenticatedUseCase) {
    instance.verifyUserAuthenticatedUseCase = verifyUserAuthenticatedUseCase;
  }

  public static void injectSessionTimer(PlayspanManager instance,
      Provider<SessionTimerManager> sessionTimer) {
    // Storing the provider lets the manager obtain its SessionTimerManager when it needs one
    // instead of at injection time.
    instance.sessionTimer = sessionTimer;
  }

  public static void injectTrackingManager(PlayspanManager instance,
      Provider<TrackingManager> trackingManager) {
    instance.trackingManager = trackingManager;
  }

  /**
   * Takes the channel itself rather than a provider, matching the value-typed actorChannel field.
   */
  public static void injectActorChannel(PlayspanManager instance,
      Channel<String> actorChannel) {
    instance.actorChannel = actorChannel;
  }
}
