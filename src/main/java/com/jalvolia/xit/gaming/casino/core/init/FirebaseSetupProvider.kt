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
    fun decodeJwtToken(jwtStringToken: String): DeserializedFbJwt?

    /**
     * Provides a flow of FirebaseSetupStatus updates during Firebase initialization.
     * @return A Flow emitting FirebaseSetupStatus updates.
     */
    val firebaseInitializationFlow: Flow<FirebaseSetupStatus>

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
     * @param path The Firebase path to listen on.
     */
    fun listenForJackpotStatusChangedEvent(path: String, jackpotId: String)

    /**
     * Listens for changes in pot amount for a given jackpot ID, game ID, and currency.
     * @param jackpotId The ID of the jackpot.
     * @param path The Firebase path to listen on.
     * @param potId The ID of the pot.
     */
    fun listenForPotAmountChangedEvent(
        path: String,
        jackpotId: String,
        potId: String
    )

    /**
     * Listens for jackpot won events for a given jackpot ID and game ID.
     * @param jackpotId The ID of the jackpot.
     * @param path The Firebase path to listen on.
     */
    fun listenForJackpotWonEvent(path: String, jackpotId: String)
}
