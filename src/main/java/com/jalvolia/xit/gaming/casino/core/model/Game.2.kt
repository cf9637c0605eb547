package com.jalvolia.xit.gaming.casino.core.model

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse

/**
 * Test factory whose defaults give an active, demoable game with provider assets, no jackpots and
 * empty bet limits.
 */
public fun createTestGameModel(
    gameGuid: String = "gameGuid",
    jalvoLiaJackpotId: String? = null,
    gameName: String = "gameName",
    gameType: String = "gameType",
    isDemoable: Boolean = true,
    minBet: String = "",
    maxBet: String = "",
    currencyCode: String = "currencyCode",
    provider: String = "provider",
    contentProvider: String = "contentProvider",
    providerGameId: String = "providerGameId",
    providerJackpot: ProviderJackpotResponse? = null,
    images: Images? = null,
    launchBehavior: String? = "launchBehavior",
    isActive: Boolean = true,
    hasProviderGameAssets: Boolean = true
): Game {
    // gameName fills gameDisplayName and gameType fills textureAssetId. assetUrl copies
    // images.square, falling back to an empty string when images or square is null. So the default
    // images = null gives assetUrl "".
    return Game(
        gameGuid = gameGuid,
        gameDisplayName = gameName,
        textureAssetId = gameType,
        assetUrl = images?.square ?: "",
        jalvoLiaJackpotId = jalvoLiaJackpotId,
        providerJackpot = providerJackpot,
        isDemoable = isDemoable,
        currencyCode = currencyCode,
        minBet = minBet,
        maxBet = maxBet,
        provider = provider,
        contentProvider = contentProvider,
        images = images,
        launchBehavior = launchBehavior,
        isActive = isActive,
        providerGameId = providerGameId,
        hasProviderGameAssets = hasProviderGameAssets
    )
}
