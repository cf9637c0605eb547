/*
 * Checks how the feature configuration coordinator resolves flags from its providers and keeps
 * overrides. The first provider added with a value answers, and an empty string counts as no
 * answer, so a later provider fills it. A saved override beats the providers and is reloaded by a
 * fresh coordinator over the same data store. Removing the provider that answered for an
 * overridden flag drops that override. An experiment manager maps a flag to the user's variant and
 * is touched when the flag is read.
 */
package com.jalvolia.mobilebase.featuremanagement

import android.app.Application
import com.jalvolia.featuremanagement.experiments.ExperimentManager
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppFeatureConfigurationCoordinatorTest {
    /**
     * The data store writes on this IO scope, in the background, which is why the checks on a
     * second coordinator poll with until.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The coordinator as FeatureModule provides it; a second one stands for the app's next start over the same saved settings. */
    private fun coordinator() = FeatureModule().run {
        providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(RuntimeEnvironment.getApplication(), scope))
    }

    @After
    fun tearDown() = scope.cancel()

    /**
     * Polls every 20 ms for up to 10 s, then asserts one last time, so a timeout fails with the
     * condition still false.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun theFirstProviderWithAnAnswerDecidesAndASavedOverrideWinsOnLaterStartsUntilItsProviderGoes() {
        val remote = flags("Deposit_Enabled" to "0", "Search" to "")
        val defaults = flags("Deposit_Enabled" to "1", "Search" to "on", "Review_Enabled" to "1")
        val features = coordinator().apply { addFeatureFlagManager(remote); addFeatureFlagManager(defaults) }

        // remote was added first and answers "0", so the "1" from defaults is never used.
        assertEquals(false, features.getFeatureFlagValue("Deposit_Enabled")?.isEnabled())
        assertEquals(true, features.getFeatureFlagValue("Review_Enabled")?.isEnabled())
        assertNull(features.getFeatureFlagValue("Unknown"))
        // remote's empty Search value counts as no answer, so the "on" from defaults is used.
        assertEquals("on", features.getFeatureFlagString("Search"))

        // An ON override over a provider value of "0" reads as enabled at once. A fresh
        // coordinator sees it only after the background write has finished.
        features.saveOverride("Deposit_Enabled", Feature("Deposit_Enabled", FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON, "0"))
        assertEquals(true, features.getFeatureFlagValue("Deposit_Enabled")?.isEnabled())
        until { coordinator().getFeatureOverrides().value["Deposit_Enabled"]?.featureOverride == FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON }

        features.removeFeatureFlagManager(remote)
        // Removing remote clears the Deposit_Enabled override, and the flag now reads true from
        // the "1" in defaults.
        assertNull(features.getFeatureOverrides().value["Deposit_Enabled"])
        assertEquals(true, features.getFeatureFlagValue("Deposit_Enabled")?.isEnabled())
        until { coordinator().getFeatureOverrides().value["Deposit_Enabled"] == null }
    }

    @Test
    fun anExperimentFlagTakesTheUsersVariantAndTouchesTheExperimentWhenRead() {
        val touched = CopyOnWriteArrayList<String>()
        val features = coordinator().apply {
            addFeatureFlagManager(flags("Lobby_Redesign" to "2"))
            addExperimentManager(object : ExperimentManager {
                override fun getPriority() = 0
                override fun getUserMappings() = mapOf("Lobby_Redesign" to "Enabled")
                override fun touch(name: String): Boolean { touched += name; return true }
                // getValue reads from getUserMappings, so "Lobby_Redesign" gets the variant
                // "Enabled".
                override fun getValue(name: String) = getUserMappings()[name]
                override fun isMemberOf(name: String, bucket: String?) = false
            })
        }

        val feature = features.getFeatureFlagValue("Lobby_Redesign")!!

        assertEquals("Enabled", feature.experimentVariant)
        assertEquals(true, feature.isEnabled())
        // Asking isEnabled about a variant other than the user's gives false.
        assertEquals(false, feature.isEnabled("Control"))
        // The touch is waited for with until rather than asserted right after the read.
        until { touched.toSet() == setOf("Lobby_Redesign") }
        assertEquals(mapOf("Lobby_Redesign" to "Enabled"), features.getUserExperimentList())
    }
}
