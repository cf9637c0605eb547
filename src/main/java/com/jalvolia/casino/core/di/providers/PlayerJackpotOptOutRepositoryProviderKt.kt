/*
 * Dependency-injection factory functions. One builds the player jackpot opt-out service from the
 * networking client and base domain through ServiceFactory. The other wraps that service in the
 * API-backed opt-out repository.
 */
@file:JvmName("PlayerJackpotOptOutRepositoryProviderKt")

package com.jalvolia.casino.core.di.providers

import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.ApiPlayerJackpotOptOutRepository
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository
import com.jalvolia.networking.helpers.ServiceFactory

fun providesPlayerJackpotOptOutRepository(
    playerJackpotOptOutService: PlayerJackpotOptOutService,
): PlayerJackpotOptOutRepository = ApiPlayerJackpotOptOutRepository(playerJackpotOptOutService)

fun providesPlayerJackpotOptOutService(
    client: DkNetworking,
    apiBaseDomain: BaseDomain,
): PlayerJackpotOptOutService = ServiceFactory.create(
    client,
    "client",
    apiBaseDomain,
    "apiBaseDomain",
    apiBaseDomain,
    PlayerJackpotOptOutService::class.java,
) as PlayerJackpotOptOutService
