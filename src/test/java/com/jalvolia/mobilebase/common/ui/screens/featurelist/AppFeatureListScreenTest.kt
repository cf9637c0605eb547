/*
 * Renders AppFeatureList in a Robolectric activity over a real feature coordinator. It opens a
 * feature's option menu by clicking its row, picks an option, and checks that the coordinator now
 * holds that option as the feature's override while the other feature keeps its own. The menu
 * opens in a separate window, so the test finds it through WindowManagerGlobal's view list by
 * reflection and then walks down to its Compose root to click inside it.
 */
package com.jalvolia.mobilebase.common.ui.screens.featurelist

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import com.jalvolia.mobilebase.featuremanagement.viewmodel.FeatureConfigurationViewModel
import com.jalvolia.xit.gaming.casino.core.all
import com.jalvolia.xit.gaming.casino.core.click
import com.jalvolia.xit.gaming.casino.core.clickables
import com.jalvolia.xit.gaming.casino.core.composeRoot
import com.jalvolia.xit.gaming.casino.core.texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppFeatureListScreenTest {

    /** The open menu: a popup, a window of its own (the last one added). */
    private fun popup(): View {
        // WindowManagerGlobal is not public API, so its singleton and its mViews list, which holds
        // each window's root view, are read by reflection.
        val windows = Class.forName("android.view.WindowManagerGlobal").run {
            getDeclaredField("mViews").apply { isAccessible = true }.get(getMethod("getInstance").invoke(null)) as List<*>
        }
        return windows.last() as View
    }

    private fun composeRoot(view: View): ViewRootForTest =
        view as? ViewRootForTest ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { composeRoot(view.getChildAt(it)) }.getOrNull() }

    @Test
    fun pickingAnOptionInAFeaturesRowSavesItAsThatFeaturesOverride() {
        val context = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true) // frames come as the clock moves on: the open menu's animations would keep the looper busy
        val features = FeatureModule().run {
            // The data store's scope is already cancelled, so nothing launched in it runs during
            // the test.
            providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(context, CoroutineScope(Job().apply { cancel() })))
        }.apply { loadOverrides(mapOf("Deposit_Enabled" to "1", "Search" to "on")) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppFeatureList(FeatureConfigurationViewModel(features)) }

        composeRoot(activity).clickables().first { "Current value: Enabled" in it.all().flatMap { node -> node.texts() } }.click()
        // Moving the paused clock on by 200 ms lets the menu open and settle before its window is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val menu = composeRoot(popup()).semanticsOwner.rootSemanticsNode
        // The option's label is built with the same toString(context) the screen uses, so the
        // match holds whatever the resource text is.
        menu.clickables().first { FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON.toString(context) in it.all().flatMap { node -> node.texts() } }.click()

        assertEquals(FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON, features.getFeatureOverrides().value["Deposit_Enabled"]?.featureOverride)
        // Search keeps OVERRIDE_OFF, so only the clicked feature's override changed.
        assertEquals(FeatureOverride.OVERRIDE_OFF, features.getFeatureOverrides().value["Search"]?.featureOverride)
    }
}
