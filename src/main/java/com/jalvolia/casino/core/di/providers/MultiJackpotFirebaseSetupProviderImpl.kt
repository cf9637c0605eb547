/*
 * Tracks the setup of the multi-jackpot Firebase app and database as a state flow, and passes
 * jackpot listener requests straight to the database manager. initializeFirebaseJackpots moves the
 * status to InProgress. It then asks the Firebase manager to initialize with the JWT. Its callback
 * either initializes the database manager and reports Succeeded, or reports Failed. The listen
 * methods do not check this status before delegating.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.casino.core.firebase.MultiJackpotFirebaseDbManager
import com.jalvolia.casino.core.firebase.MultiJackpotFirebaseManager
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.model.DeserializedFbJwt
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MultiJackpotFirebaseSetupProviderImpl(
    private val multiJackpotFirebaseManager: MultiJackpotFirebaseManager,
    private val multiJackpotFirebaseDbManager: MultiJackpotFirebaseDbManager,
) : MultiJackpotFirebaseSetupProvider {
    /**
     * Starts at NotStarted and changes only inside initializeFirebaseJackpots. Observers read it
     * through firebaseInitializationFlow.
     */
    private var flow = MutableStateFlow<FirebaseSetupStatus>(FirebaseSetupStatus.NotStarted)
    /**
     * The same name is passed to both the app and the database initialize calls, so both setups
     * refer to one instance name.
     */
    private val jackpotDbName = "FB_DYNAMIC_CATEGORY_JACKPOT"

    override fun decodeJwtToken(jwtStringToken: String): DeserializedFbJwt? = multiJackpotFirebaseManager.decodeJwtToken(jwtStringToken)

    /**
     * Initializes both multi-jackpot firebase app instance and it's respective firebase database instance.
     */
    override fun initializeFirebaseJackpots(
        fbJwt: String,
        lobbyMatchedGamesFbPath: String,
    ) {
        // This is set before the manager's callback can report a result. Calling the method again
        // resets an earlier Succeeded or Failed back to InProgress.
        flow.update {
            FirebaseSetupStatus.InProgress
        }
        multiJackpotFirebaseManager.initialize(jackpotDbName, fbJwt) { status ->
            if (status) {
                // The database manager is initialized only after the app reports success.
                // Succeeded is published only once this call has returned.
                multiJackpotFirebaseDbManager.initialize(jackpotDbName)
                flow.update {
                    FirebaseSetupStatus.Succeeded
                }
            } else {
                flow.update {
                    FirebaseSetupStatus.Failed
                }
            }
        }
    }

    override fun listenForJackpotMultiGameMatchedEvent(jackpotMultiGameMatchesPath: String) =
        multiJackpotFirebaseDbManager.listenForJackpotMultiGameMatchedEvent(jackpotMultiGameMatchesPath)

    override fun listenForJackpotStatusChangedEvent(
        jackpotFbStatusPath: String,
        jackpotId: String,
    ) = multiJackpotFirebaseDbManager.listenForJackpotStatusChangedEvent(jackpotFbStatusPath, jackpotId)

    override fun listenForJackpotTcChangedEvent(
        jackpotTcPath: String,
        jackpotId: String,
    ) = multiJackpotFirebaseDbManager.listenForJackpotTcChangedEvent(jackpotTcPath, jackpotId)

    override fun listenForJackpotWonEvent(
        jackpotFbWonPath: String,
    ) = multiJackpotFirebaseDbManager.listenForJackpotWonEvent(jackpotFbWonPath)

    override fun listenForPotAmountChangedEvent(
        jackpotFbAmountChangedPath: String,
        jackpotId: String,
        potId: String,
    ) = multiJackpotFirebaseDbManager.listenForPotAmountChangedEvent(jackpotFbAmountChangedPath, jackpotId, potId)

    /**
     * Exposes a read-only view, so callers can observe the status but cannot change it.
     */
    override val firebaseInitializationFlow: StateFlow<FirebaseSetupStatus>
        get() = flow.asStateFlow()
}
