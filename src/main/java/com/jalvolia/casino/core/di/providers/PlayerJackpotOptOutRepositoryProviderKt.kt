@file:JvmName("PlayerJackpotOptOutRepositoryProviderKt")

package com.jalvolia.casino.core.di.providers

import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.ApiPlayerJackpotOptOutRepository
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository
import networkhelpers.ServiceFactory

fun providesPlayerJackpotOptOutRepository(
    playerJackpotOptOutService: PlayerJackpotOptOutService,
): PlayerJackpotOptOutRepository = ApiPlayerJackpotOptOutRepository(playerJackpotOptOutService)

/**
 * Builds the service from the networking client and passes apiBaseDomain for both domain
 * arguments. The result is cast to the service interface.
 */
fun providesPlayerJackpotOptOutService(
    client: DkNetworking,
    apiBaseDomain: BaseDomain,
): PlayerJackpotOptOutService = ServiceFactory.createService(
    client,
    "client",
    apiBaseDomain,
    "apiBaseDomain",
    apiBaseDomain,
    PlayerJackpotOptOutService::class.java,
) as PlayerJackpotOptOutService
