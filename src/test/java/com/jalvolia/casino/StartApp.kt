package com.jalvolia.casino

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import standin.StandInState
import java.io.File
import java.net.URL
import java.time.Duration
import javax.net.ssl.HttpsURLConnection

/**
 * Starts the app the way Android would, under Robolectric (README, "Start"): the stand-in servers with the data in
 * stubs/standin/data, then the launcher activity that the manifest names, through MainApplication, start-up and on to
 * each activity that is started after it; it prints the text that the last screen shows and saves it as
 * target/screenshot.png. `-Dlink=<uri>` opens that link the way a user's link would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class StartApp {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun start() {
        val (started, activity) = Launcher.start(System.getProperty("link")?.takeIf { it.isNotBlank() })
        println("Activities: ${started.joinToString(" -> ")}")
        val root = activity.window.decorView
        println("Screen text:")
        Launcher.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }
}

/**
 * The host's part of a start, for StartApp and the start tests (run with Conscrypt off, so that the JDK's TLS serves the
 * stand-in): the device has its location on and grants the permissions the app asks for, services the app binds or starts
 * run, and each activity started is created in turn while the main looper and real time both move on.
 */
@OptIn(ExperimentalComposeUiApi::class)
object Launcher {

    /** The stand-in servers with the data in stubs/standin/data (changed by [edit]), up before the app's process starts. */
    fun standInServers(edit: (StandInState) -> Unit = {}) = StandInServers(edit)

    class StandInServers(private val edit: (StandInState) -> Unit) : ExternalResource() {
        /** The running servers; a test may change their data (`server.state`) before the app asks. */
        lateinit var server: StandInServer
        override fun before() {
            server = StandInServer(File("stubs/standin/data")).also { edit(it.state) }.start()
        }
        override fun after() = server.stop()
    }

    /**
     * Signs in on the brand's account site through the stand-in as [login] (users.json; "" for the user its `signIn`
     * names) and keeps the cookies it sets in the device's web cookie store, as an earlier sign-in does.
     */
    fun signIn(login: String = "") {
        val myAccount = "https://myaccount.samplebrand.com"
        val connection = URL("$myAccount/users/v4/providers/GoldenNugget/logins").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"login":"$login","password":"stand-in"}""".toByteArray()) }
        check(connection.responseCode == 200) { "sign-in as '$login': HTTP ${connection.responseCode}" }
        connection.headerFields.filterKeys { it.equals("Set-Cookie", true) }.values.flatten()
            .forEach { CookieManager.getInstance().setCookie(myAccount, it) }
    }

    /** The controller of each activity created, the newest last: a test moves one on as Android would (to the background and back, finished). */
    val controllers = mutableListOf<ActivityController<Activity>>()

    /** Starts the launcher activity, or the one that opens [link]; returns the activities started and the last one. */
    fun start(link: String? = null): Pair<List<String>, Activity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS",
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
        )
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        // the network is up with internet and validated, so WorkManager runs work that asks for one (Robolectric's has no capabilities)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        listOf(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET, android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // animations off, as on a test device: an endless one (a loading skeleton's shimmer) would otherwise ask for a
        // frame after every frame, and the looper would never finish a step
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        var intent: Intent? = if (link == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName).let {
                it.setClassName(app, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name)
            }
        }
        var activity: Activity? = null
        val started = mutableListOf<String>()
        while (intent != null && started.size < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // a singleTask activity that lives gets the intent (onNewIntent) in place of a second one, as on a device
            val singleTask = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
            val living = controllers.lastOrNull { singleTask && it.get().javaClass == type && !it.get().isDestroyed }
            // an activity that finished pauses before the next one shows and ends after it, as on a device
            val finished = controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.onEach { it.pause() }
            activity = (living?.pause()?.newIntent(intent)?.resume() ?: Robolectric.buildActivity(type, intent).setup().also { controllers += it }).get()
            finished.forEach { it.stop().destroy() }
            started += type.simpleName
            intent = nextStarted()
        }
        return started to activity!!
    }

    /** Lets the main looper and real time move on, running the services the app starts, until the app starts an activity (at most 30 s). */
    fun nextStarted(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        for (step in 1..300) {
            step()
            generateSequence { shadowOf(app).nextStartedService }.forEach { service ->
                @Suppress("UNCHECKED_CAST")
                val serviceType = Class.forName(service.component!!.className) as Class<android.app.Service>
                Robolectric.buildService(serviceType, service).create().startCommand(0, 1)
            }
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        return null
    }

    /** The app goes to the background (its activity stopped, as by the home button) for [seconds], then comes back. */
    fun backgroundAndBack(seconds: Int = 5) {
        val controller = controllers.last().pause().stop()
        repeat(seconds * 10) { step() }
        controller.restart().resume()
    }

    /**
     * The text of every Compose node under [view], in screen order. Compose lays out (and composes what it composes
     * while measuring: Scaffold, lazy lists) when the window draws, which Robolectric leaves out; so lay out first.
     */
    fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> view.measureAndLayoutForTest().let { nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode) }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Taps the Compose node under [view] that shows [text], or else the one that [text] describes (an image) or tags, at the
     * nearest node up from it with a click action.
     */
    fun tap(view: View, text: String) {
        fun search(node: SemanticsNode, shows: (SemanticsNode) -> Boolean): SemanticsNode? = node.takeIf(shows)
            ?: node.children.firstNotNullOfOrNull { search(it, shows) }
        fun find(shows: (SemanticsNode) -> Boolean) =
            composeRoots(view).firstNotNullOfOrNull { it.measureAndLayoutForTest(); search(it.semanticsOwner.unmergedRootSemanticsNode, shows) }
        var node = find { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: find { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
            ?: find { n -> n.config.getOrNull(SemanticsProperties.TestTag) == text }
            ?: throw NoSuchElementException("nothing shows or describes \"$text\"")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Lets the main looper and real time move on until the text under [view] (with null: in every window, dialogs and
     * sheets over the activity included) satisfies [done], for at most [seconds].
     */
    fun awaitTexts(view: View?, seconds: Int = 60, done: (List<String>) -> Boolean): List<String> {
        val read = { view?.let { texts(it) } ?: windows().flatMap { texts(it) } }
        repeat(seconds * 5) {
            read().let { if (done(it)) return it }
            step()
        }
        return read()
    }

    /** The root view of each of the app's windows: the activity's, then those over it (a dialog destination has its own). */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").run {
        (getDeclaredField("mViews").apply { isAccessible = true }.get(getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    /** The content descriptions (images named by what they show) of every Compose node under [view]. */
    fun descriptions(view: View): List<String> = composeRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private val toldOfNetwork = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** 100 ms of the main looper and of real time; network callbacks the app registered hear of the device's network, as they would on a device that is online. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork ?: return
        // A callback the app dropped and registers again hears of the network again, as on a device.
        toldOfNetwork.retainAll(shadowOf(connectivity).networkCallbacks)
        shadowOf(connectivity).networkCallbacks.filter { toldOfNetwork.add(it) }.forEach { it.onAvailable(network) }
    }

    fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { nodeTexts(it) }
}
