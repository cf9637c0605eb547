/*
 * Shared fakes for the casino core tests. fake answers an interface through a dynamic proxy and
 * records each call in Calls; GameFlowGraph feeds such fakes, a TestPusherClient and a Lisa
 * service on a MockWebServer into the generated factories to build the game launch manager as the
 * app's component does. Because Robolectric's main looper is paused, tests poll with awaitOnMain
 * and read the shown Compose UI through the semantics helpers, which can tap a node by running its
 * click action.
 */
package com.jalvolia.xit.gaming.casino.core

import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
import com.jalvolia.casino.core.di.CasinoCoreModule
import com.jalvolia.networking.calladapter.NetworkResultAdapterFactory
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.di.GameLaunchEnvironmentFactory_Impl
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepositoryImpl_Factory
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEnvironment_Factory
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManagerImpl_Factory
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LisaApiService
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.asCoroutineDispatcher
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors
import javax.inject.Provider
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.pubsub.GLGWPusherClient
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.PusherMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/** Calls made on a [fake], by method name and arguments. */
class Calls : CopyOnWriteArrayList<Pair<String, List<Any?>>>() {
    /**
     * Gives the argument lists of the calls with that name, oldest first; the copy-on-write list
     * lets other threads record calls while a test reads them.
     */
    fun named(name: String) = filter { it.first == name }.map { it.second }
}

/** An interface the app implements, answered by [answer] (method name, arguments); every call is recorded in [calls]. */
inline fun <reified T> fake(calls: Calls = Calls(), crossinline answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args!![0]
            "toString" -> "fake ${T::class.java.simpleName}"
            else -> (args?.toList() ?: emptyList()).let { calls += method.name to it; answer(method.name, it) }
        }
    } as T

/** A Retrofit service on [server] with the converters the app's networking gives its services. */
fun <S> serviceOn(server: MockWebServer, service: Class<S>): S = Retrofit.Builder().baseUrl(server.url("/"))
    .addCallAdapterFactory(NetworkResultAdapterFactory()).addConverterFactory(GsonConverterFactory.create())
    .build().create(service)

/**
 * With the defaults, testGame() is a demoable game "Blackjack g1" from Evolution with no jackpot.
 */
fun testGame(guid: String = "g1", demoable: Boolean = true, jackpotId: String? = null, provider: String = "Evolution") = Game(
    guid = guid, name = "Blackjack $guid", type = "Table", gameImageSource = "", jalvoLiaJackpotID = jackpotId,
    providerJackpot = null, isDemoable = demoable, currencyCode = "USD", minBet = "1", maxBet = "100", provider = provider,
)

/** The Pusher client the app builds, with its messages given by the test. */
class TestPusherClient : GLGWPusherClient() {
    // Up to 16 messages are buffered for a slow collector before emit suspends; with no collector
    // they are dropped, as the flow has no replay.
    val messages = MutableSharedFlow<PusherMessage>(extraBufferCapacity = 16)
    // Each subscription call is recorded as a string, for example "credits:uk-1" for
    // subscribeToCasinoCreditNotification("uk-1").
    val calls = CopyOnWriteArrayList<String>()
    override fun pusherMessages() = messages
    override fun subscribeToGameUpdates() { calls += "games" }
    override fun subscribeToCasinoCreditNotification(userKey: String) { calls += "credits:$userKey" }
    override fun unsubscribeAll() { calls += "unsubscribe" }
}

/** Runs the main looper (where the launch opens the game view) until [done], for up to 20 s. */
fun awaitOnMain(what: String, done: () -> Boolean) {
    // 20_000_000_000 ns is the 20 second limit.
    val until = System.nanoTime() + 20_000_000_000L
    while (!done()) {
        if (System.nanoTime() > until) throw AssertionError("timed out waiting for $what")
        // Runs every task now due on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep gives background threads time to post their work before the next check.
        Thread.sleep(5)
    }
}

/**
 * The launch side of the app's graph as its component wires it (game data repository, Lisa game repository,
 * GameLaunchEnvironment factory, GameLaunchManagerImpl), with Lisa on [server] and the host's GLGWProvider answered
 * by [answer] after [glgwCalls] records the call.
 */
class GameFlowGraph(val server: MockWebServer, answer: (String, List<Any?>) -> Any?) {
    val glgwCalls = Calls()
    val pusher = TestPusherClient()
    /**
     * isEnabled is false for every flag, and every other call answers an empty string.
     */
    val flags = fake<FeatureFlagProvider> { name, _ -> if (name == "isEnabled") false else "" }
    /**
     * The repository's own single thread; close() releases it.
     */
    private val dataDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * newInstance builds the repository directly from its generated factory.
     */
    val gameData: GameDataRepository = GameDataRepositoryImpl_Factory.newInstance(
        GameDataEnvironmentFactory(fake<FirebaseSetupProvider>(), flags), flags, fake<AppConfigProvider>(), dataDispatcher)
    val glgw = fake<GLGWProvider>(glgwCalls, answer)
    val resources = ResourceHandler(RuntimeEnvironment.getApplication())
    /**
     * The brand config answers getDeeplinkPath with "dkcasino" and null otherwise.
     */
    val gameRepository = CasinoCoreModule.providesGameRepository(serviceOn(server, LisaApiService::class.java),
        fake<BrandConfigProvider> { name, _ -> if (name == "getDeeplinkPath") "dkcasino" else null }, gameData, flags)

    /**
     * Each call builds a new manager over the same graph objects; only TrackingCoordinator is
     * created afresh each time its Provider is asked.
     */
    fun manager(): GameLaunchManager {
        val environment = GameLaunchEnvironment_Factory.create(Provider { glgw }, Provider { gameRepository }, Provider { gameData },
            Provider { resources }, Provider { TrackingCoordinator() }, Provider { pusher }, Provider { flags })
        return GameLaunchManagerImpl_Factory.create(GameLaunchEnvironmentFactory_Impl.create(environment)).get()
    }

    /**
     * Call once when the test ends: it stops the server and the data dispatcher's thread.
     */
    fun close() {
        server.shutdown()
        dataDispatcher.close()
    }
}

/** The merged semantics tree of the composition that [activity] shows, after its frames have run. */
fun composeRoot(activity: android.app.Activity): androidx.compose.ui.semantics.SemanticsNode {
    // Advances the paused main looper by 200 ms so pending frames and layout run.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    // Depth-first search from the given view for the first view that is a Compose root; null if
    // the tree has none.
    fun find(view: android.view.View): androidx.compose.ui.platform.ViewRootForTest? =
        view as? androidx.compose.ui.platform.ViewRootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    // Fails with a NullPointerException when the activity shows no Compose content.
    return find(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode
}

/**
 * Pre-order: the node itself, then each child's subtree in child order.
 */
fun androidx.compose.ui.semantics.SemanticsNode.all(): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/**
 * Empty when the node has no Text property.
 */
fun androidx.compose.ui.semantics.SemanticsNode.texts(): List<String> =
    config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.map { it.text }.orEmpty()

/** Nodes that react to a tap, and a tap on one. */
fun androidx.compose.ui.semantics.SemanticsNode.clickables() = all().filter { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }

fun androidx.compose.ui.semantics.SemanticsNode.click() {
    // Throws if the node has no OnClick action, so pick the node from clickables().
    config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
}
