/*
 * Runs Firebase jackpot setup and exposes its progress as a state flow, then forwards listener
 * registration to the jackpot database manager. initializeFirebaseJackpots sets the status to
 * InProgress and asks the jackpots manager to initialize with the JWT. On a successful callback it
 * initializes the database manager under the same app name, publishes Succeeded and starts
 * listening for unmatched games; on failure it publishes Failed. The listenFor methods only
 * delegate to the database manager, which this class initializes only on that success path.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.casino.core.firebase.FirebaseJackpotsDbManager
import com.jalvolia.casino.core.firebase.FirebaseJackpotsManager
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.model.DeserializedFbJwt
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FirebaseSetupHandler(
    private val firebaseJackpotsManager: FirebaseJackpotsManager,
    private val firebaseJackpotsDbManager: FirebaseJackpotsDbManager
) : FirebaseSetupProvider  {

    private var flow: MutableStateFlow<FirebaseSetupStatus> = MutableStateFlow(FirebaseSetupStatus.NotStarted)
    /**
     * One name serves as the jackpot database name for the jackpots manager and as the Firebase
     * app name for the database manager, tying the two to the same app.
     */
    private val jackpotDbName = "FB_DYNAMIC_CATEGORY_JACKPOT"

    /**
     * Read-only view of the status, so callers cannot change it themselves.
     */
    override val firebaseInitializationFlow: StateFlow<FirebaseSetupStatus> get() =  flow.asStateFlow()

    override fun decodeJwtToken(jwtStringToken: String): DeserializedFbJwt? {
        return firebaseJackpotsManager.decodeJwtToken(jwtStringToken)
    }

    override fun initializeFirebaseJackpots(fbJwt: String, lobbyMatchedGamesFbPath: String) {
        // Overwrites whatever status is current, so calling this again moves even Succeeded or
        // Failed back to InProgress.
        flow.update { FirebaseSetupStatus.InProgress }

        firebaseJackpotsManager.initialize(jackpotDbName = jackpotDbName,
            jwtToken = fbJwt,
            callback = { isSuccessful ->
                if(isSuccessful){
                    // Must run before the unmatched-game listener is attached, because that
                    // listener goes through this same database manager.
                    firebaseJackpotsDbManager.initialize(firebaseAppName = jackpotDbName)
                    flow.update { FirebaseSetupStatus.Succeeded }
                    firebaseJackpotsDbManager.listenForGameUnmatchedEvent(jackpotFbAmountChangedPath = lobbyMatchedGamesFbPath)
                } else {
                    flow.update { FirebaseSetupStatus.Failed }
                }
            }
        )
    }

    override fun listenForPotAmountChangedEvent(jackpotFbAmountChangedPath: String, jackpotId: String, potId: String){
        firebaseJackpotsDbManager.listenForPotAmountChangedEvent(
            jackpotFbAmountChangedPath,
            jackpotId,
            potId)
    }

    override fun listenForJackpotWonEvent(jackpotFbWonPath: String, jackpotId: String) {
        firebaseJackpotsDbManager.listenForJackpotWonEvent(
            jackpotFbWonPath,
            jackpotId)
    }

    override fun listenForJackpotStatusChangedEvent(jackpotFbStatusPath: String, jackpotId: String){
        firebaseJackpotsDbManager.listenForJackpotStatusChangedEvent(
            jackpotFbStatusPath,
            jackpotId)
    }
}
