/*
 * Supplies the fakes that the casino gate and game-launch tests share. TestGate answers each
 * gaming-gate check from a mutable field that a test sets, and it appends a tag to calls for every
 * check it is asked, so a test can assert both the outcome and the order of checks. casinoGate
 * wraps any such gate in the app's CasinoGatedActionUtility. LaunchChain builds the launch path
 * over a TestGate: an events handler whose GameLaunchManager fake records into launches, and a
 * Wiseau repository that talks to a MockWebServer. launched() then polls launches until a launch
 * call appears.
 */
package com.jalvolia.casino.core.util

import androidx.activity.ComponentActivity
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.gaming.common.model.HardGeolocationException
import com.jalvolia.gaming.common.utils.GamingGatedActionUtility
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.casino.core.di.CasinoCoreModule
import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler
import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler_Factory
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import com.jalvolia.xit.gaming.casino.TestGameData
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository_Factory
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlin.time.Duration

/**
 * The SDK's gate checks (GamingGatedActionUtility, which the app implements in GamingGatedActionUtilityImpl) answered by
 * the test; [calls] lists the checks asked, in order.
 */
class TestGate(
    var playspan: Boolean = true,
    var geolocation: HardGeolocationException? = null,
    var playstoreAllowed: Boolean = true,
    var permission: PermissionEvent = PermissionEvent.Success(false),
    var playspanRestricted: Boolean = false,
) : GamingGatedActionUtility {
    /**
     * The list is thread-safe, so checks recorded from coroutines on other threads can be read by
     * the test's assertions. Entries look like "playspan" or "geolocation:<reason>" and appear in
     * the order the checks were asked.
     */
    val calls = CopyOnWriteArrayList<String>()
    /**
     * Both lifecycle hooks do nothing, because the fake keeps no activity.
     */
    override fun initialize(activity: ComponentActivity) {}
    override fun dispose(activity: ComponentActivity) {}
    /**
     * The tag is recorded before the decision, so a refused check still shows in calls. The action
     * runs only when playspan is true, and the same flag is returned. For example, with playspan =
     * false, calls becomes ["playspan"], the action never runs, and the result is false.
     */
    override suspend fun requirePlayspan(playspanTimeout: Duration?, action: suspend () -> Unit): Boolean {
        calls += "playspan"
        if (playspan) action()
        return playspan
    }
    /**
     * Each answer is computed first and then tagged through also, so the tag is recorded whatever
     * the answer. The not-restricted check returns the negation: playspanRestricted = true gives
     * false.
     */
    override suspend fun requirePlaystoreNotRestricted() = playstoreAllowed.also { calls += "playstore" }
    override suspend fun requirePlayspanNotRestricted() = (!playspanRestricted).also { calls += "playspanNotRestricted" }
    /**
     * The parameter named permission shadows the field, so this.permission is needed to return the
     * configured event. The tag uses the parameter's string form.
     */
    override suspend fun triggerCorrectiveActionsForPoker(permission: Permission, parameters: List<String>, callOrigin: String,
        activity: ComponentActivity) = this.permission.also { calls += "corrective:$permission" }
    override suspend fun requirePermissions(permission: Permission) = this.permission.also { calls += "permission:$permission" }
    override suspend fun onAPResult(result: APResult?) {}
    /**
     * Refusal is signalled by throwing the configured exception, not by a return value. The tag is
     * written first, so a throwing check is still listed, as "geolocation:PokerGameLaunch" in the
     * poker tests.
     */
    override suspend fun requireHardGeolocation(requestType: GeoLocationRequestType) {
        calls += "geolocation:${requestType.reason}"
        geolocation?.let { throw it }
    }
}

/** The casino gate as the app's component builds it (CasinoGatedActionUtility_Factory) over [gate]; the playspan SDK is not reached. */
fun casinoGate(gate: GamingGatedActionUtility): CasinoGatedActionUtility = CasinoGatedActionUtility_Factory.newInstance(
    gate, JackpotsTestKit.appConfigManager("1.0"), GeoAppManager,
    Provider<PlayspanManager> { throw AssertionError("the playspan SDK was reached") })

/**
 * The launch side as the component joins it: LiveGLGWEventsHandler over [gate] handing launches to a GameLaunchManager
 * (its calls in [launches]), and Wiseau's single-game repository on [server] through the app's casino networking.
 */
class LaunchChain(server: MockWebServer, val gate: TestGate = TestGate(), multiJackpot: MultiJackpotRepository = fake()) {
    // The GameLaunchManager fake below fills this. Each entry pairs a method name with its
    // argument list, which is how launched() reads it.
    val launches = Calls()
    val gameData = TestGameData()
    // A call named isEnabled answers false and any other call answers "", so every feature flag is
    // off.
    val flags = fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") false else "" }
    // This is exposed so that GameLaunchProviderImpl can be given the same gate the events handler
    // uses.
    val casinoGate = casinoGate(gate)
    // apiNetworking returns a pair, destructured here into the networking and the casino domain.
    // The Wiseau service is built on that domain, so its lookups land on the MockWebServer.
    val wiseau: WiseauSingleGameRepository = JackpotsTestKit.apiNetworking(server).let { (net, casino) ->
        WiseauSingleGameRepository_Factory.newInstance(CasinoCoreModule.providesWiseauGameService(net, casino), gameData, multiJackpot, flags)
    }
    // The authentication fake answers getEvents with a fresh MutableSharedFlow that nothing emits
    // to, so no authentication event reaches the handler. Its other methods answer null.
    val events: LiveGLGWEventsHandler = LiveGLGWEventsHandler_Factory.newInstance(fake<GameLaunchManager>(launches),
        fake<AuthenticationManager> { name, _ -> if (name == "getEvents") MutableSharedFlow<Any?>() else null }, casinoGate)

    /** The single launch handed to the GameLaunchManager (method name, game guid, properties), once it has arrived. */
    fun launched(): Triple<String, String, Map<*, *>> {
        // The deadline is 20 s, written in nanoseconds because it is compared with
        // System.nanoTime.
        val until = System.nanoTime() + 20_000_000_000L
        // Each pass idles Robolectric's main looper so that work posted to the main thread can
        // run. It then sleeps 5 ms to give background coroutines time to progress.
        while (launches.none { it.first.startsWith("launch") }) {
            if (System.nanoTime() > until) throw AssertionError("no game was launched")
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // single throws if more than one launch call was recorded, so a double launch fails the
        // test. args[0] is the Game and args[1] is the properties map.
        val (name, args) = launches.single { it.first.startsWith("launch") }
        return Triple(name, (args[0] as com.jalvolia.xit.gaming.casino.core.model.Game).guid, args[1] as Map<*, *>)
    }
}
