/*
 * Turns changes at Firebase Realtime Database paths into jackpot event objects and hands each one
 * to the events provider. Each listenFor method attaches a value or child listener at the path it
 * is given, then records it in activeListeners under that path. Calling the same method again for
 * the same path detaches the earlier listener before attaching a new one, so each path holds one
 * listener at most. initialize must run before any listenFor call, because it sets the lateinit
 * database; calling it again first detaches every tracked listener. FireBaseListener keeps each
 * listener together with its reference, so a listener can be removed without knowing which kind it
 * is.
 */
package com.jalvolia.casino.core.firebase

import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseEventsProvider
import com.jalvolia.xit.gaming.casino.core.model.JackpotTcChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiGameMatchedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotPotAmountChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotStatusChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotWonEvents
import com.google.firebase.FirebaseApp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import javax.inject.Provider
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class MultiJackpotFirebaseDbManager(
    fbEventsProvider: Provider<MultiJackpotFirebaseEventsProvider>,
) {

    private lateinit var database: FirebaseDatabase
    /**
     * Provider.get is deferred until first access, which happens inside a listener callback when
     * the first event is delivered.
     */
    val multiJackpotFirebaseEventsProvider: MultiJackpotFirebaseEventsProvider by lazy {
        fbEventsProvider.get()
    }
    /**
     * Keyed by database path; a concurrent map because entries are replaced per path and cleared
     * in initialize.
     */
    private val activeListeners = ConcurrentHashMap<String, FireBaseListener>()

    fun initialize(firebaseAppName: String) {
        // Listeners are detached before database is swapped, so those on the previous app's
        // references stop firing; after clear no old entry can be removed twice.
        activeListeners.values.forEach { it.removeListener() }
        activeListeners.clear()
        // FirebaseApp.getInstance throws IllegalStateException if no app with this name has been
        // initialized, so the named app must exist beforehand.
        database = FirebaseDatabase.getInstance(FirebaseApp.getInstance(firebaseAppName))
    }

    fun listenForJackpotMultiGameMatchedEvent(jackpotMultiGameMatchesPath: String) {
        // The previous listener is detached first; otherwise it would keep firing, and once its
        // map entry is overwritten it could no longer be removed.
        activeListeners[jackpotMultiGameMatchesPath]?.removeListener()
        val fbEventRef = database.getReference(jackpotMultiGameMatchesPath)
        val childEventListener = object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                if (snapshot.exists()) {
                    // The child's value is serialized with Gson and re-parsed as a JSONObject, and
                    // only its keys are kept as jackpot ids. For example, child "g1" holding
                    // {"j1":true,"j2":true} gives gameGuid "g1" and jackpotIds [j1, j2]. A value
                    // that is not a JSON object makes the JSONObject constructor throw inside the
                    // callback.
                    val data = GsonInstrumentation.toJson(Gson(), snapshot.getValue(Any::class.java))
                    multiJackpotFirebaseEventsProvider.listenForMultiGameMatchChangedEvent(
                        MultiGameMatchedEvents(
                            gameGuid = "${snapshot.key}",
                            jackpotIds = JSONObject(data).keys().asSequence().toList(),
                        )
                    )
                }
            }

            // A changed child is reported as a new match carrying its full current key set, not
            // the difference from before.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                if (snapshot.exists()) {
                    val data = GsonInstrumentation.toJson(Gson(), snapshot.getValue(Any::class.java))
                    multiJackpotFirebaseEventsProvider.listenForMultiGameMatchChangedEvent(
                        MultiGameMatchedEvents(
                            gameGuid = "${snapshot.key}",
                            jackpotIds = JSONObject(data).keys().asSequence().toList(),
                        )
                    )
                }
            }

            // The removed snapshot still holds the child's last data, so the unmatched event lists
            // the jackpot ids the game had before removal.
            override fun onChildRemoved(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    val data = GsonInstrumentation.toJson(Gson(), snapshot.getValue(Any::class.java))
                    multiJackpotFirebaseEventsProvider.listenForMultiGameUnMatchedEvent(
                        MultiGameMatchedEvents(
                            gameGuid = "${snapshot.key}",
                            jackpotIds = JSONObject(data).keys().asSequence().toList(),
                        )
                    )
                }
            }

            // Moves and cancellations are ignored; a cancelled listener stays in activeListeners
            // until it is replaced or initialize runs.
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) = Unit
            override fun onCancelled(error: DatabaseError) = Unit
        }
        // addChildEventListener returns the listener it was given, and that listener is stored
        // with its reference so it can be removed later.
        fbEventRef.addChildEventListener(childEventListener).also {
            activeListeners[jackpotMultiGameMatchesPath] =
                FireBaseListener.ChildListener(it, fbEventRef)
        }
    }

    fun listenForJackpotStatusChangedEvent(jackpotFbStatusChangedPath: String, jackpotId: String) {
        activeListeners[jackpotFbStatusChangedPath]?.removeListener()
        val fbEventRef = database.getReference(jackpotFbStatusChangedPath)
        val valueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The exists check skips deleted or absent nodes, so the status string is never
                // "null" from a missing value.
                if (snapshot.exists()) {
                    multiJackpotFirebaseEventsProvider.listenForJackpotStatusChangedEvent(
                        MultiJackpotStatusChangedEvents(
                            jackpotId = jackpotId,
                            status = "${snapshot.value}",
                        )
                    )
                }
            }

            override fun onCancelled(databaseError: DatabaseError) = Unit
        }
        fbEventRef.addValueEventListener(valueEventListener).also {
            activeListeners[jackpotFbStatusChangedPath] =
                FireBaseListener.ValueListener(it, fbEventRef)
        }

    }

    fun listenForJackpotTcChangedEvent(jackpotTcChangedPath: String, jackpotId: String) {
        activeListeners[jackpotTcChangedPath]?.removeListener()

        val fbEventRef = database.getReference(jackpotTcChangedPath)
        val valueEventListener = object : ValueEventListener {
            // There is no exists check here, so a missing node is delivered as tc "null", the
            // string form of a null value.
            override fun onDataChange(snapshot: DataSnapshot) {
                multiJackpotFirebaseEventsProvider.listenForJackpotTcChangedEvent(
                    JackpotTcChangedEvents(
                        jackpotId = jackpotId,
                        tc = "${snapshot.value}"
                    )
                )
            }

            override fun onCancelled(databaseError: DatabaseError) = Unit
        }
        fbEventRef.addValueEventListener(valueEventListener).also {
            activeListeners[jackpotTcChangedPath] =
                FireBaseListener.ValueListener(it, fbEventRef)
        }
    }

    fun listenForJackpotWonEvent(jackpotFbWonPath: String) {
        activeListeners[jackpotFbWonPath]?.removeListener()
        val fbEventRef = database.getReference(jackpotFbWonPath)
        // The start time is taken before the listener is attached, because attaching replays every
        // existing child through onChildAdded. Comparing against winTs skips those replayed wins,
        // which only works if winTs is in epoch milliseconds like currentTimeMillis. A child
        // without a numeric winTs makes toDouble throw.
        val onListenerStartTime = System.currentTimeMillis()
        val childEventListener = object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                // Only wins recorded after the listener was attached are reported
                if (onListenerStartTime < "${snapshot.child("winTs").value}".toDouble()) {
                    // Absent string fields become the text "null"; a non-numeric amount makes
                    // toFloat throw, just as winTs does.
                    multiJackpotFirebaseEventsProvider.listenForJackpotWonEvent(
                        MultiJackpotWonEvents(
                            jackpotId = "${snapshot.child("jackpotId").value}",
                            playerId = "${snapshot.child("playerId").value}",
                            potId = "${snapshot.child("potId").value}",
                            amount = "${snapshot.child("amount").value}".toFloat(),
                            userName = "${snapshot.child("userName").value}",
                            jurisdictionCode = "${snapshot.child("jurisdictionCode").value}",
                            winId = "${snapshot.child("winId").value}",
                            winTs = "${snapshot.child("winTs").value}".toDouble(),
                        )
                    )
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) = Unit
            override fun onChildRemoved(snapshot: DataSnapshot) = Unit
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) = Unit
            override fun onCancelled(error: DatabaseError) = Unit
        }
        fbEventRef.addChildEventListener(childEventListener).also {
            activeListeners[jackpotFbWonPath] =
                FireBaseListener.ChildListener(it, fbEventRef)
        }
    }

    fun listenForPotAmountChangedEvent(
        jackpotFbAmountChangedPath: String,
        jackpotId: String,
        potId: String,
    ) {
        activeListeners[jackpotFbAmountChangedPath]?.removeListener()
        val fbEventRef = database.getReference(jackpotFbAmountChangedPath)
        val valueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    // An event is sent only when the node's own key is "progressive", so the path
                    // must end in that segment. For example, ".../p1/progressive" holding 1250.5
                    // delivers amount 1250.5f, while any other path keeps its listener attached
                    // but reports nothing.
                    if ("${snapshot.key}" == "progressive") {
                        multiJackpotFirebaseEventsProvider.listenForPotAmountChangedEvent(
                            MultiJackpotPotAmountChangedEvents(
                                jackpotId = jackpotId,
                                potId = potId,
                                amount = "${snapshot.value}".toFloat()
                            )
                        )
                    }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) = Unit
        }
        fbEventRef.addValueEventListener(valueEventListener).also {
            activeListeners[jackpotFbAmountChangedPath] =
                FireBaseListener.ValueListener(it, fbEventRef)
        }
    }

    /**
     * Sealed, so the when in removeListener covers both subclasses without an else branch.
     */
    sealed class FireBaseListener(val databaseReference: DatabaseReference) {
        class ValueListener(
            val listener: ValueEventListener,
            reference: DatabaseReference,
        ) : FireBaseListener(reference)

        class ChildListener(
            val listener: ChildEventListener,
            reference: DatabaseReference,
        ) : FireBaseListener(reference)

        fun removeListener() {
            /**
             * The branches are needed because removeEventListener is overloaded for the two
             * listener types, and the smart cast picks the matching overload.
             */
            when (this) {
                is ChildListener -> {
                    databaseReference.removeEventListener(listener)
                }

                is ValueListener -> {
                    databaseReference.removeEventListener(listener)
                }
            }
        }
    }
}
