/*
 * Supplies a PPWRepositoryDependencies built from six repositories, each obtained through its own
 * javax.inject Provider. The providers are handed in once, through the constructor or the static
 * create method, and kept in final fields, which are the only state. On each get() call every
 * provider is asked for its repository. The six results go to the static
 * providesPPWRepositoryDependencies, which delegates to SdkModule.INSTANCE.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository;
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository;
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies;
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository;
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository;

import javax.inject.Provider;

public final class SdkModule_ProvidesPPWRepositoryDependenciesFactory implements Provider<PPWRepositoryDependencies> {
  /**
   * The six provider fields are set once in the constructor and only read in get(). Their
   * declaration order matches the order in which get() passes the resolved values on.
   */
  private final Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider;

  private final Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider;

  private final Provider<CasinoQuestsRepository> questsRepositoryProvider;

  private final Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider;

  private final Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider;

  private final Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider;

  /**
   * Stores the providers without calling or checking them, so building the factory resolves no
   * repository. A null provider fails with a NullPointerException only when get() dereferences it.
   */
  public SdkModule_ProvidesPPWRepositoryDependenciesFactory(
      Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider,
      Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider,
      Provider<CasinoQuestsRepository> questsRepositoryProvider,
      Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider,
      Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider,
      Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider) {
    this.dailyRewardsRepositoryProvider = dailyRewardsRepositoryProvider;
    this.rolloverBonusRepositoryProvider = rolloverBonusRepositoryProvider;
    this.questsRepositoryProvider = questsRepositoryProvider;
    this.globalCasinoCreditsRepositoryProvider = globalCasinoCreditsRepositoryProvider;
    this.loyaltyStatusRepositoryProvider = loyaltyStatusRepositoryProvider;
    this.freeCasinoCreditsRepositoryProvider = freeCasinoCreditsRepositoryProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same six providers in the same
   * order.
   */
  public static SdkModule_ProvidesPPWRepositoryDependenciesFactory create(
      Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider,
      Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider,
      Provider<CasinoQuestsRepository> questsRepositoryProvider,
      Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider,
      Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider,
      Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider) {
    return new SdkModule_ProvidesPPWRepositoryDependenciesFactory(dailyRewardsRepositoryProvider, rolloverBonusRepositoryProvider, questsRepositoryProvider, globalCasinoCreditsRepositoryProvider, loyaltyStatusRepositoryProvider, freeCasinoCreditsRepositoryProvider);
  }

  /**
   * Usable without a factory instance when the six repositories are already at hand. It passes
   * them unchanged, in parameter order, to SdkModule.INSTANCE.
   */
  public static PPWRepositoryDependencies providesPPWRepositoryDependencies(
      DailyRewardsRepository dailyRewardsRepository,
      RolloverBonusRepository rolloverBonusRepository, CasinoQuestsRepository questsRepository,
      GlobalCasinoCreditsRepository globalCasinoCreditsRepository,
      LoyaltyStatusRepository loyaltyStatusRepository,
      FreeCasinoCreditsRepository freeCasinoCreditsRepository) {
    PPWRepositoryDependencies instance = SdkModule.INSTANCE.providesPPWRepositoryDependencies(dailyRewardsRepository, rolloverBonusRepository, questsRepository, globalCasinoCreditsRepository, loyaltyStatusRepository, freeCasinoCreditsRepository);
    // The module result goes through Preconditions.checkNotNullFromProvides before it is returned. Nothing else
    // here checks it, so keep this between the call and the return.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public PPWRepositoryDependencies get() {
    // Providers are resolved left to right, as Java evaluates arguments, so if one throws, the
    // later ones are never asked and the module is not called. Nothing is cached here, so every
    // get() resolves all six again and calls the module again.
    return providesPPWRepositoryDependencies(dailyRewardsRepositoryProvider.get(), rolloverBonusRepositoryProvider.get(), questsRepositoryProvider.get(), globalCasinoCreditsRepositoryProvider.get(), loyaltyStatusRepositoryProvider.get(), freeCasinoCreditsRepositoryProvider.get());
  }
}
