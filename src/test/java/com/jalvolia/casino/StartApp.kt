package com.jalvolia.casino

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * Starts the app the way Android would, under Robolectric (README, "Start"): the stand-in servers with the data in
 * stubs/standin/data, then the launcher activity that the manifest names, through MainApplication, start-up and on to
 * each activity that is started after it; it prints the text that the last screen shows and saves it as
 * target/screenshot.png. `-Dlink=<uri>` opens that link the way a user's link would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class])
class StartApp {

    companion object {
        private lateinit var server: StandInServer

        /** The stand-in servers are up before the app's process starts. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            server = StandInServer(File("stubs/standin/data")).start()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() = server.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS",
        )
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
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
            activity = Robolectric.buildActivity(type, intent).setup().get()
            started += type.simpleName
            intent = null
            for (second in 1..30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                intent = shadowOf(app).nextStartedActivity
                if (intent != null) break
            }
        }
        println("Activities: ${started.joinToString(" -> ")}")
        val root = activity!!.window.decorView
        println("Screen text:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }

    /** The text of every Compose node under [view], in screen order. */
    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { nodeTexts(it) }
}
