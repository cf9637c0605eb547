package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.xit.gaming.casino.core.model.DeserializedFbJwt
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus

import kotlinx.coroutines.flow.Flow

/**
 * Status, Tc and pot-amount listeners take a jackpotId with an sgGameId. Multi-game matched and
 * won listeners take only a multiplayer game id. Pot-amount listening also needs a currency code.
 * Decode and initialize match FirebaseSetupProvider.
 */
interface MultiJackpotFirebaseSetupProvider {
    /**
     * Decodes a JWT (JSON Web Token) string and returns a DeserializedFbJwt object.
     * @param jwtStringToken The JWT string to decode.
     * @return A DeserializedFbJwt object containing the decoded JWT data.
     */
    fun decodeJwtToken(jwtStringToken: String): DeserializedFbJwt?

    // Function to provide a flow that emits FirebaseSetupStatus updates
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
     * Uses the same jackpotId and sgGameId key pair as status listening.
     */
    fun listenForJackpotTcChangedEvent(path: String, jackpotId: String)

    /**
     * Keyed by the multiplayer game id alone, like listenForJackpotWonEvent.
     */
    fun listenForJackpotMultiGameMatchedEvent(path: String)

    /**
     * Listens for changes in pot amount for a given jackpot ID, game ID, and currency.
     * @param jackpotId The ID of the jackpot.
     * @param path The Firebase path to listen on.
     * @param potId The ID of the pot.
     */
    fun listenForPotAmountChangedEvent(path: String, jackpotId: String, potId: String)

    /**
     * Listens for jackpot won events for a given multiplayer game ID.
     * @param path The Firebase path to listen on.
     */
    fun listenForJackpotWonEvent(path: String)
}
