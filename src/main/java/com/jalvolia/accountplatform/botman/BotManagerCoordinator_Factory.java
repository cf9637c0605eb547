/*
 * Builds a BotManagerCoordinator from five inputs: a BotManagerConfigurationOwner, a BotManager, a
 * StateFlow of APEnvironment, the APAppInfo and a CoroutineDispatcher. Each input comes from its
 * own provider, which the constructor stores. get resolves all five and passes them to
 * newInstance, which forwards them unchanged to the coordinator's constructor. create and the
 * public constructor are equivalent entry points.
 */
package com.jalvolia.accountplatform.botman;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APEnvironment;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BotManagerCoordinator_Factory implements Provider<BotManagerCoordinator> {
  private final Provider<BotManagerConfigurationOwner> botManagerConfigurationOwnerProvider;

  private final Provider<BotManager> botManagerProvider;

  // The wildcard lets a provider of a StateFlow typed to any APEnvironment subtype be supplied,
  // matching the parameter type of newInstance.
  private final Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider;

  private final Provider<APAppInfo> appInfoProvider;

  // Nothing here selects a particular dispatcher. The wiring decides which one is used, for
  // instance one of the default, IO or main dispatchers from DispatcherModule.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public BotManagerCoordinator_Factory(
      Provider<BotManagerConfigurationOwner> botManagerConfigurationOwnerProvider,
      Provider<BotManager> botManagerProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<APAppInfo> appInfoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.botManagerConfigurationOwnerProvider = botManagerConfigurationOwnerProvider;
    this.botManagerProvider = botManagerProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.appInfoProvider = appInfoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BotManagerCoordinator get() {
    // All five providers are resolved on every call, in constructor order. A new coordinator is
    // therefore created each time, even when the dependencies themselves are shared.
    return newInstance(botManagerConfigurationOwnerProvider.get(), botManagerProvider.get(), environmentFlowProvider.get(), appInfoProvider.get(), dispatcherProvider.get());
  }

  public static BotManagerCoordinator_Factory create(
      Provider<BotManagerConfigurationOwner> botManagerConfigurationOwnerProvider,
      Provider<BotManager> botManagerProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<APAppInfo> appInfoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BotManagerCoordinator_Factory(botManagerConfigurationOwnerProvider, botManagerProvider, environmentFlowProvider, appInfoProvider, dispatcherProvider);
  }

  public static BotManagerCoordinator newInstance(
      BotManagerConfigurationOwner botManagerConfigurationOwner, BotManager botManager,
      StateFlow<? extends APEnvironment> environmentFlow, APAppInfo appInfo, CoroutineDispatcher dispatcher) {
    return new BotManagerCoordinator(botManagerConfigurationOwner, botManager, environmentFlow, appInfo, dispatcher);
  }
}
