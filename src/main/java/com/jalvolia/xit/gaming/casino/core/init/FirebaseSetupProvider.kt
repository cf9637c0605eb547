package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.xit.gaming.casino.core.model.DeserializedFbJwt
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus

import kotlinx.coroutines.flow.Flow

/**
 * Listeners here pair a jackpotId with a single gameId. Pot-amount listening also takes a currency
 * code, which status and won listening do not. MultiJackpotFirebaseSetupProvider differs because
 * it keys won events by a multiplayer game id alone. Both setup interfaces expose the same decode,
 * initialization-flow and initialize methods.
 */
interface FirebaseSetupProvider {
    /**
     * Decodes a JWT (JSON Web Token) string and returns a DeserializedFbJwt object.
     * @param jwtStringToken The JWT string to decode.
     * @return A DeserializedFbJwt object containing the decoded JWT data.
     */
    fun decodeJwtToken(jwtStringToken: String): DeserializedFbJwt

    /**
     * Provides a flow of FirebaseSetupStatus updates during Firebase initialization.
     * @return A Flow emitting FirebaseSetupStatus updates.
     */
    fun getFirebaseInitializationFlow(): Flow<FirebaseSetupStatus>

    /**
     * Initializes Firebase with the given project ID and API key.
     * @param projectId The Firebase project ID.
     * @param apiKey The Firebase API key.
     */
    fun initializeFirebaseJackpots(
        projectId: String,
        apiKey: String,
    )

    /**
     * Listens for changes in jackpot status for a given jackpot ID and game ID.
     * @param jackpotId The ID of the jackpot.
     * @param gameId The ID of the game.
     */
    fun listenForJackpotStatusChangedEvent(jackpotId: String, gameId: String)

    /**
     * Listens for changes in pot amount for a given jackpot ID, game ID, and currency.
     * @param jackpotId The ID of the jackpot.
     * @param gameId The ID of the game.
     * @param currency The currency code (e.g., "USD").
     */
    fun listenForPotAmountChangedEvent(
        jackpotId: String,
        gameId: String,
        currency: String
    )

    /**
     * Listens for jackpot won events for a given jackpot ID and game ID.
     * @param jackpotId The ID of the jackpot.
     * @param gameId The ID of the game.
     */
    fun listenForJackpotWonEvent(jackpotId: String, gameId: String)
}
