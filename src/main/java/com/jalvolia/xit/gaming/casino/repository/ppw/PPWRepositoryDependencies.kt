/*
 * Bundles six repositories into one value so they can be passed together. loyaltyStatusRepository
 * is typed as the abstract base, so any subclass, such as ApiLoyaltyStatusRepository, can be
 * supplied.
 */
package com.jalvolia.xit.gaming.casino.repository.ppw

import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository

/**
 * As a data class, two instances are equal when each pair of repository references is equal.
 */
data class PPWRepositoryDependencies(
    val dailyRewardsRepository: DailyRewardsRepository,
    val rolloverBonusRepository: RolloverBonusRepository,
    val casinoQuestsRepository: CasinoQuestsRepository,
    val globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    val loyaltyStatusRepository: LoyaltyStatusRepository,
    val freeCasinoCreditsRepository: FreeCasinoCreditsRepository
)
