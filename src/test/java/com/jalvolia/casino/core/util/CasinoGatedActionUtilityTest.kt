/*
 * Drives the app's casino gate through playPoker, playCasino and playDemo over TestGate fakes.
 * Each test compares the GatedActionResult and, where order matters, the exact tag list the fake
 * recorded. runBlocking lets the suspending gate calls run inside plain JUnit tests.
 */
package com.jalvolia.casino.core.util

import android.app.Application
import com.jalvolia.gaming.common.model.GatedActionResult
import com.jalvolia.gaming.common.model.HardGeolocationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J13: the casino gate's order of checks, and that each refusal stops the action before the later checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoGatedActionUtilityTest {

    @Test
    fun pokerAsksPlayspanThenAForcedGeolocationThenTheRestrictionAndPasses() = runBlocking {
        // A default TestGate passes every check, so poker should reach Success.
        val gate = TestGate()
        assertEquals(GatedActionResult.Success, casinoGate(gate).playPoker())
        // The whole list is compared, not just its members. A playstore or permission check added
        // to poker would therefore fail here.
        assertEquals(listOf("playspan", "geolocation:PokerGameLaunch", "playspanNotRestricted"), gate.calls)
    }

    @Test
    fun eachRefusalStopsTheActionThere() = runBlocking {
        // With playspan = false, requirePlayspan returns false without running the action that
        // holds the later checks.
        val missing = TestGate(playspan = false)
        assertEquals(GatedActionResult.PlayspanMissing(), casinoGate(missing).playCasino())
        assertEquals(listOf("playspan"), missing.calls) // no geolocation, no permission, playspan SDK not asked

        // The exception's two arguments come back as the result's failure context and restricted
        // reason.
        val outside = TestGate(geolocation = HardGeolocationException("Outside NJ", "InvalidJurisdictionError"))
        val refused = casinoGate(outside).playPoker()
        assertEquals(GatedActionResult.GeolocationFailed(geolocationFailureContext = "Outside NJ",
            geolocationRestrictedReason = "InvalidJurisdictionError"), refused)
        // The geolocation check throws, so playspanNotRestricted is never recorded.
        assertEquals(listOf("playspan", "geolocation:PokerGameLaunch"), outside.calls)

        // The third kind of refusal, a restricted playspan, maps to PlayspanRestricted for poker.
        assertEquals(GatedActionResult.PlayspanRestricted(), casinoGate(TestGate(playspanRestricted = true)).playPoker())
        // Demo also starts with the playspan check, so a missing playspan refuses it as well.
        assertEquals(GatedActionResult.PlayspanMissing(), casinoGate(TestGate(playspan = false)).playDemo())
    }

    @Test
    fun demoNeedsOnlyAnUnrestrictedPlayspan() = runBlocking {
        // The playstore refusal is set alongside the restriction to show that demo never consults
        // it: "playstore" is absent from the list.
        val gate = TestGate(playspanRestricted = true, playstoreAllowed = false)
        assertEquals(GatedActionResult.PlayspanRestricted(), casinoGate(gate).playDemo())
        assertEquals(listOf("playspan", "playspanNotRestricted"), gate.calls)
        // Even with the playstore refused, an unrestricted playspan is enough for demo to succeed.
        assertEquals(GatedActionResult.Success, casinoGate(TestGate(playstoreAllowed = false)).playDemo())
    }
}
