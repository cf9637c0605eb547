/*
 * Subscribes to Firebase Realtime Database paths and turns the snapshots delivered there into
 * event model objects, which are logged and handed to the lazily obtained FirebaseEventsProvider.
 * initialize must run first, because it binds the FirebaseDatabase of a named FirebaseApp that
 * every listen method reads from. Each listen method removes any listener already registered under
 * the same path, attaches a new one and records it in activeListeners. A later call for a path
 * therefore replaces the earlier subscription, and calling initialize again detaches all recorded
 * listeners before switching databases.
 */
package com.jalvolia.casino.core.firebase

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.xit.gaming.casino.core.init.FirebaseEventsProvider
import com.jalvolia.xit.gaming.casino.core.model.GameUnmatchedEvents
import com.jalvolia.xit.gaming.casino.core.model.JackpotStatusChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.JackpotWonEvents
import com.jalvolia.xit.gaming.casino.core.model.PotAmountChangedEvents
import com.google.firebase.FirebaseApp
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import javax.inject.Provider
import java.util.concurrent.ConcurrentHashMap

class FirebaseJackpotsDbManager(fbEventsProvider: Provider<FirebaseEventsProvider>) {
    /**
     * Resolved through the Provider only on first access, so constructing this manager does not
     * create the events provider.
     */
    val firebaseEventsProvider by lazy { fbEventsProvider.get() }
    /**
     * Set only by initialize; any listen method called before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var database: FirebaseDatabase
    /**
     * Maps a database path to the listener attached there, so it can be detached when the path is
     * subscribed again or the database is switched.
     */
    private val activeListeners = ConcurrentHashMap<String, FireBaseListener>()

    fun initialize(firebaseAppName: String) {
        // Detaches every recorded listener from its old reference before the database changes;
        // clearing the map alone would leave them attached and delivering events.
        for (listener in activeListeners) {
            listener.value.removeListener()
        }
        activeListeners.clear()
        // FirebaseApp.getInstance throws IllegalStateException when no app with this name has been
        // initialized, so the named app must exist before this call.
        database = FirebaseDatabase.getInstance(
            FirebaseApp.getInstance(
                firebaseAppName
            )
        )
    }

    fun listenForGameUnmatchedEvent(jackpotFbAmountChangedPath: String) {
        // Drops any earlier subscription on this path, whichever event type it was for, so events
        // from the old listener stop arriving.
        activeListeners[jackpotFbAmountChangedPath]?.removeListener()
        val reference = database.getReference(jackpotFbAmountChangedPath)
        val childEventListener = object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onCancelled(error: DatabaseError) {}
            // Only removals are reported. The removed child's value and key become the event
            // through string templates, so a null value is passed on as the text "null".
            override fun onChildRemoved(snapshot: DataSnapshot) {
                val unmatchTape = GameUnmatchedEvents(
                    "${snapshot.value}",
                    "${snapshot.key}"
                )
                DkLog.d("#FBJPUpdate", "GameUnmatchedEvents: $unmatchTape")
                // triggered when a jackpot entry is removed

                firebaseEventsProvider.listenForGameUnmatchedEvent(unmatchTape)
            }
        }
        // addChildEventListener returns the listener it was given, and that listener is stored so
        // it can later be removed from this same reference.
        val subscriptionRequest = reference.addChildEventListener(childEventListener)
        activeListeners[jackpotFbAmountChangedPath] =
            FireBaseListener.ChildListener(subscriptionRequest, reference)
    }

    fun listenForJackpotStatusChangedEvent(
        jackpotFbAmountChangedPath: String,
        jackpotId: String
    ) {
        activeListeners[jackpotFbAmountChangedPath]?.removeListener()

        val reference = database.getReference(jackpotFbAmountChangedPath)

        // Fires once with the whole snapshot at this path when attached, and again after every
        // change beneath it.
        val postListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // only status changes that carry an inactive reason are reported
                if (snapshot.child("inactiveReason").value == null) {
                    return
                }

                // For a snapshot with status "INACTIVE" and inactiveReason "x", the event carries
                // those two texts; a missing status becomes the text "null".
                val statusChangedTape = JackpotStatusChangedEvents(

                    jackpotId = jackpotId,
                    status = "${snapshot.child("status").value}",
                    inactiveReason = "${snapshot.child("inactiveReason").value}",
                )

                DkLog.d("#FBJPUpdate", "JackpotStatusChangedEvent: $statusChangedTape")
                firebaseEventsProvider.listenForJackpotStatusChangedEvent(statusChangedTape)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }

        val subscriptionRequest = reference.addValueEventListener(postListener)
        activeListeners[jackpotFbAmountChangedPath] =
            FireBaseListener.ValueListener(subscriptionRequest, reference)
    }

    fun listenForJackpotWonEvent(
        jackpotFbAmountChangedPath: String,
        jackpotId: String
    ) {
        activeListeners[jackpotFbAmountChangedPath]?.removeListener()

        val reference = database.getReference(jackpotFbAmountChangedPath)
        val jackpotWonListener = object : ChildEventListener {
            // Each child added under the path becomes a won event. Firebase also calls
            // onChildAdded for every child already present when the listener attaches, so existing
            // entries are reported on subscription.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                // amount must read as a number: a missing amount child gives the text "null", and
                // toFloat then throws NumberFormatException inside this callback.
                val wonTape = JackpotWonEvents(
                    jackpotId = jackpotId,
                    playerId = "${snapshot.child("playerId").value}",
                    potId = "${snapshot.child("potId").value}",
                    amount = "${snapshot.child("amount").value}".toFloat()
                )

                DkLog.d(
                    "#FBJPUpdate",
                    "JPWontEvents: $wonTape"
                )

                firebaseEventsProvider.listenForJackpotWonEvent(wonTape)
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildRemoved(snapshot: DataSnapshot) {}

            override fun onCancelled(error: DatabaseError) {}
        }

        val subscriptionRequest = reference.addChildEventListener(jackpotWonListener)
        activeListeners[jackpotFbAmountChangedPath] =
            FireBaseListener.ChildListener(subscriptionRequest, reference)
    }


    fun listenForPotAmountChangedEvent(
        jackpotFbAmountChangedPath: String,
        jackpotId: String,
        potId: String
    ) {

        activeListeners[jackpotFbAmountChangedPath]?.removeListener()

        val reference = database.getReference(jackpotFbAmountChangedPath)

        val potAmountChangedListener = object : ChildEventListener {
            // Fires when a direct child of the path changes; the snapshot is that child, so its
            // key tells which one changed.
            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

                // only the progressive pot value is reported
                if ("${snapshot.key}" != "progressive")
                    return

                // For a changed child "progressive" with value 125.5, the event amount is 125.5f.
                // The value is read through its text, so a non-numeric value makes toFloat throw.
                val amountTape = PotAmountChangedEvents(
                    jackpotId = jackpotId,
                    potId = potId,
                    amount = "${snapshot.value}".toFloat()
                )

                DkLog.d(
                    "#FBJPUpdate",
                    "PotAmountChanged: $amountTape"
                )
                firebaseEventsProvider.listenForPotAmountChangedEvent(amountTape)
            }

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildRemoved(snapshot: DataSnapshot) {}

            override fun onCancelled(error: DatabaseError) {}
        }

        val subscriptionRequest = reference.addChildEventListener(potAmountChangedListener)
        activeListeners[jackpotFbAmountChangedPath] =
            FireBaseListener.ChildListener(subscriptionRequest, reference)
    }

    /**
     * Pairs a registered listener with the reference it was attached to, because removal must go
     * through that same reference. The private constructor limits subclasses to the two nested
     * ones, which keeps the when in removeListener exhaustive.
     */
    sealed class FireBaseListener private constructor(
        val databaseReference: DatabaseReference,
    ) {
        class ChildListener(
            val listener: ChildEventListener,
            reference: DatabaseReference
        ) :
            FireBaseListener(reference)

        class ValueListener(
            val listener: ValueEventListener,
            reference: DatabaseReference
        ) :
            FireBaseListener(reference)

        fun removeListener() {
            /**
             * The branches differ only in listener type; each smart cast selects the matching
             * removeEventListener overload.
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
