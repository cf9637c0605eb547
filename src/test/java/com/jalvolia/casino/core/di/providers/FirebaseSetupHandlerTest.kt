/*
 * Drives the jackpot setup handler against a Firebase database on the Robolectric main looper,
 * using a signed-in app under one fixed name. Each test first calls initializeFirebaseJackpots
 * with a three-part token and waits for the Succeeded status. Only then are database paths written
 * and listeners added. Listener events reach a provider made by fake, and the test reads them back
 * from the shared Calls record in the order they were raised. The teardown deletes the named app
 * and the cached auth and database instances, so every test signs in from scratch.
 */
package com.jalvolia.casino.core.di.providers

import android.app.Application
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.jalvolia.casino.core.firebase.FirebaseJackpotsDbManager_Factory
import com.jalvolia.casino.core.firebase.FirebaseJackpotsManager_Factory
import com.jalvolia.casino.core.firebase.MultiJackpotFirebaseDbManager_Factory
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.init.FirebaseEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseEventsProvider
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotWonEvents
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64
import javax.inject.Provider

/** J20: real-time jackpots through FirebaseSetupHandler as the component builds it, on the in-memory Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseSetupHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val appName = "FB_DYNAMIC_CATEGORY_JACKPOT"
    /**
     * Read before any test runs: if an app with this name already existed, tearDown leaves every
     * cached Firebase object in place.
     */
    private val hadApp = FirebaseApp.getApps(context).any { it.name == appName }
    private val events = Calls()
    /**
     * The generated factories build the handler the way the component would, with its events
     * provider recording into events.
     */
    private val handler = FirebaseSetupHandler_Factory.newInstance(FirebaseJackpotsManager_Factory.newInstance(context),
        FirebaseJackpotsDbManager_Factory.newInstance(Provider { fake<FirebaseEventsProvider>(events) }))
    private val url = "https://jackpots-test.firebaseio.example"

    /**
     * Base64-encodes a header, the given claims and a signature part, then joins them with dots
     * into the three-segment shape that decodeJwtToken accepts.
     */
    private fun token(claims: String) = listOf("""{"alg":"RS256"}""", claims, "sig")
        .joinToString(".") { Base64.getEncoder().encodeToString(it.toByteArray()) }

    /**
     * The claims carry the app id, API key, project and database URL that the handler signs in
     * with; test three reads projectId back from them.
     */
    private val fbJwt = token("""{"uid":"u-1","claims":{"androidAppId":"1:1234:android:abcd","androidApiKey":"AIza-test",
        "projectId":"jackpots-test","databaseURL":"$url","accountId":"acc","operatorId":"op"}}""")

    @After
    fun tearDown() {
        if (hadApp) return
        FirebaseApp.getApps(context).find { it.name == appName }?.delete()
        // FirebaseAuth caches its instance under the app name and FirebaseDatabase under the URL.
        // Each private static INSTANCES map loses that key, under the map's own lock, so the next
        // sign-in does not reuse a deleted app.
        listOf(FirebaseAuth::class.java to appName, FirebaseDatabase::class.java to url).forEach { (type, key) ->
            val instances = type.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableMap<*, *>
            synchronized(instances) { instances.remove(key) }
        }
    }

    /**
     * Turns each recorded call into "name: argument"; single() fails the test if a call carried
     * anything but one argument.
     */
    private fun said() = events.map { "${it.first}: ${it.second.single()}" }

    @Test
    fun aSignedInJackpotDatabaseReportsUnmatchedGamesPotsWinsAndStatus() {
        handler.initializeFirebaseJackpots(fbJwt, "lobby/matched")
        // Sign-in completes asynchronously, so the database is only opened once the status flow
        // reports Succeeded.
        awaitOnMain("the sign-in") { handler.firebaseInitializationFlow.value == FirebaseSetupStatus.Succeeded }
        val live = FirebaseDatabase.getInstance(FirebaseApp.getInstance(appName))

        // Writing two matched games and then removing g1 leads to exactly one unmatched event, for
        // g1 under jp-1.
        live.getReference("lobby/matched").setValue(mapOf("g1" to "jp-1", "g2" to "jp-1"))
        live.getReference("lobby/matched/g1").setValue(null)
        live.getReference("jp/pots/pot-1").setValue(mapOf("progressive" to 100.5, "seed" to 50))
        handler.listenForPotAmountChangedEvent("jp/pots/pot-1", "jp-1", "pot-1")
        handler.listenForPotAmountChangedEvent("jp/pots/pot-1", "jp-1", "pot-1") // the same path keeps one listener
        // The seed and progressive writes both happen before the looper idles, yet the expected
        // list has one pot event, and its amount is the progressive value.
        live.getReference("jp/pots/pot-1/seed").setValue(60)
        live.getReference("jp/pots/pot-1/progressive").setValue(120.25)
        handler.listenForJackpotWonEvent("jp/wins", "jp-1")
        live.getReference("jp/wins/w1").setValue(mapOf("playerId" to "p-7", "potId" to "pot-1", "amount" to 250))
        handler.listenForJackpotStatusChangedEvent("jp/status", "jp-1")
        live.getReference("jp/status/status").setValue("Active")
        live.getReference("jp/status/inactiveReason").setValue("Expired")
        shadowOf(Looper.getMainLooper()).idle() // the events, raised on the main thread

        // The order of the expected list is the order the listeners raised their events: unmatched
        // game, pot, win, status. The win's integer 250 is rendered as 250.0.
        assertEquals(listOf(
            "listenForGameUnmatchedEvent: GameUnmatchedEvents jackpotId - jp-1, gameGuid - g1",
            "listenForPotAmountChangedEvent: ${events.named("listenForPotAmountChangedEvent").single().single()}",
            "listenForJackpotWonEvent: JackpotWonEvents jackpotId - jp-1, playerId - p-7, potId - pot-1, amount - 250.0",
            "listenForJackpotStatusChangedEvent: ${events.named("listenForJackpotStatusChangedEvent").single().single()}",
        ), said())
        val pot = events.named("listenForPotAmountChangedEvent").single().single() as com.jalvolia.xit.gaming.casino.core.model.PotAmountChangedEvents
        // The pot amount arrives as a Float, so 120.25 is compared as 120.25f.
        assertEquals(Triple("jp-1", "pot-1", 120.25f), Triple(pot.jackpotId, pot.potId, pot.amount))
        val status = events.named("listenForJackpotStatusChangedEvent").single().single() as com.jalvolia.xit.gaming.casino.core.model.JackpotStatusChangedEvents
        assertEquals(listOf("jp-1", "Active", "Expired"), listOf(status.jackpotId, status.status, status.inactiveReason))
    }

    @Test
    fun aMultiJackpotWinRecordedASecondAfterTheListenerStartsIsReportedWithItsTime() {
        handler.initializeFirebaseJackpots(fbJwt, "lobby/matched")
        awaitOnMain("the sign-in") { handler.firebaseInitializationFlow.value == FirebaseSetupStatus.Succeeded }
        val wins = Calls()
        val manager = MultiJackpotFirebaseDbManager_Factory.newInstance(Provider { fake<MultiJackpotFirebaseEventsProvider>(wins) })
        // The multi-jackpot manager reuses the app that the handler signed in under appName, which
        // is why the sign-in wait comes first.
        manager.initialize(appName)
        manager.listenForJackpotWonEvent("mjp/wins")
        // A win time one second ahead of now. The zero delta in the assertion requires the exact
        // millisecond value to survive the round trip through the database.
        val winTs = System.currentTimeMillis() + 1000
        FirebaseDatabase.getInstance(FirebaseApp.getInstance(appName)).getReference("mjp/wins/w1")
            .setValue(mapOf("jackpotId" to "jp-1", "potId" to "pot-1", "amount" to 250, "winTs" to winTs))
        shadowOf(Looper.getMainLooper()).idle()

        val won = wins.named("listenForJackpotWonEvent").single().single() as MultiJackpotWonEvents
        assertEquals(winTs.toDouble(), won.winTs.toDouble(), 0.0)
    }

    @Test
    fun aTokenThatIsNotAJwtFailsTheSetup() {
        // A token without the JWT shape fails synchronously: the status is read at once, without
        // awaiting.
        handler.initializeFirebaseJackpots("not-a-token", "lobby/matched")
        assertEquals(FirebaseSetupStatus.Failed, handler.firebaseInitializationFlow.value)
        // "a.b" yields null, while the three-part token decodes to its claims.
        assertEquals(null, handler.decodeJwtToken("a.b"))
        assertEquals("jackpots-test", handler.decodeJwtToken(fbJwt)?.projectId)
    }
}
