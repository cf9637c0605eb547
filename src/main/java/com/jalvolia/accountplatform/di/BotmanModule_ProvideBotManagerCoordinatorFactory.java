/*
 * Builds the BotManagerCoordinator for a Dagger graph from four inputs: the BotManager, its
 * BotManagerConfigurationOwner, a StateFlow of APEnvironment and app info. The constructor stores
 * four Providers. get() resolves them in that order and passes the values to the static
 * provideBotManagerCoordinator. That method delegates to BotmanModule.INSTANCE rather than
 * AccountPlatformModule.
 */
package com.jalvolia.accountplatform.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.botman.BotManager;
import com.jalvolia.accountplatform.botman.BotManagerConfigurationOwner;
import com.jalvolia.accountplatform.botman.BotManagerCoordinator;
import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APEnvironment;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class BotmanModule_ProvideBotManagerCoordinatorFactory implements Provider {
  private final Provider<BotManager> botManagerProvider;

  private final Provider<BotManagerConfigurationOwner> botManagerConfigurationOwnerProvider;

  /**
   * The wildcard lets the graph bind any StateFlow whose value type extends APEnvironment. The
   * coordinator receives the flow object rather than one value read at build time.
   */
  private final Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider;

  private final Provider<APAppInfo> appInfoProvider;

  public BotmanModule_ProvideBotManagerCoordinatorFactory(
      Provider<BotManager> botManagerProvider,
      Provider<BotManagerConfigurationOwner> botManagerConfigurationOwnerProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<APAppInfo> appInfoProvider) {
    this.botManagerProvider = botManagerProvider;
    this.botManagerConfigurationOwnerProvider = botManagerConfigurationOwnerProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public BotManagerCoordinator get() {
    // Left-to-right argument evaluation fixes the provider order: BotManager, configuration owner,
    // environment flow, then app info. If one provider throws, the later ones are not asked.
    return provideBotManagerCoordinator(botManagerProvider.get(), botManagerConfigurationOwnerProvider.get(), environmentFlowProvider.get(), appInfoProvider.get());
  }

  public static BotmanModule_ProvideBotManagerCoordinatorFactory create(
      Provider<BotManager> botManagerProvider,
      Provider<BotManagerConfigurationOwner> botManagerConfigurationOwnerProvider,
      Provider<StateFlow<? extends APEnvironment>> environmentFlowProvider,
      Provider<APAppInfo> appInfoProvider) {
    return new BotmanModule_ProvideBotManagerCoordinatorFactory(botManagerProvider, botManagerConfigurationOwnerProvider, environmentFlowProvider, appInfoProvider);
  }

  /**
   * Static path for callers that already hold the four values. The module builds the coordinator,
   * and the result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static BotManagerCoordinator provideBotManagerCoordinator(BotManager botManager,
      BotManagerConfigurationOwner botManagerConfigurationOwner,
      StateFlow<? extends APEnvironment> environmentFlow, APAppInfo appInfo) {
    BotManagerCoordinator instance = BotmanModule.INSTANCE.provideBotManagerCoordinator(botManager, botManagerConfigurationOwner, environmentFlow, appInfo);
    // A null coordinator from BotmanModule becomes a NullPointerException here, so callers never
    // receive null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
