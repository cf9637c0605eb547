package com.jalvolia.mobilebase.featuremanagement

import android.app.Application
import com.jalvolia.featuremanagement.experiments.ExperimentManager
import com.jalvolia.featuremanagement.featureflags.FeatureFlagManager
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppFeatureConfigurationCoordinatorTest {

    /** A remote flag source (the app registers Firebase Remote Config) answering only the flags it holds. */
    private class Flags(private val values: Map<String, String>) : FeatureFlagManager {
        override fun getBoolean(name: String) = values[name] == "1"
        override fun getDouble(name: String) = 0.0
        override fun getInt(name: String) = values[name]?.toIntOrNull() ?: 0
        override fun getLong(name: String) = 0L
        override fun getString(name: String) = values[name] ?: ""
        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(name: String, classOfT: Class<T>): T? =
            values[name]?.let { if (classOfT == Feature::class.java) Feature(name, FeatureOverride.OVERRIDE_OFF, it) as T else null }
        override fun getMap(): Map<String, Any> = values
    }

    private val experiments = object : ExperimentManager {
        val touched = mutableListOf<String>()
        override fun getPriority() = 0
        override fun touch(name: String) = touched.add(name)
        override fun getValue(name: String) = if (name == "NewLobby") "Enabled" else null
        override fun isMemberOf(name: String, bucket: String?) = false
        override fun getUserMappings() = mapOf("NewLobby" to "Enabled")
    }

    private val module = FeatureModule()
    private val features = module.providesFeatureConfigurationCoordinator(
        module.providesFeatureConfigurationDataStore(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.IO)))

    @Test
    fun theFirstManagerThatKnowsAFlagAnswersAndAnOverrideWinsAndIsStored() {
        features.addFeatureFlagManager(Flags(mapOf("Gaming_Chat" to "", "MB_SiteExperienceCacheInHours" to "0")))
        features.addFeatureFlagManager(Flags(mapOf("Gaming_Chat" to "1", "MB_SiteExperienceCacheInHours" to "12")))
        features.addExperimentManager(experiments)

        assertEquals("1", features.getFeatureFlagString("Gaming_Chat"))
        assertEquals("0", features.getFeatureFlagValue("MB_SiteExperienceCacheInHours")!!.featureFlagValue)
        assertNull(features.getFeatureFlagValue("Unknown"))
        assertEquals(mapOf("NewLobby" to "Enabled"), features.getUserExperimentList())

        features.saveOverride("Gaming_Chat", Feature("Gaming_Chat", FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_OFF, "1"))
        assertFalse(features.getFeatureFlagValue("Gaming_Chat")!!.isEnabled())
        val stored = runBlocking {
            val end = System.currentTimeMillis() + 5_000
            var map = features.getDataStore().get().data.first().featureMap
            while (map["Gaming_Chat"] == null && System.currentTimeMillis() < end) map = features.getDataStore().get().data.first().featureMap
            map
        }
        assertEquals(FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_OFF, stored["Gaming_Chat"]!!.featureOverride)
    }

    @Test
    fun anExperimentFlagTakesTheUsersVariantAndTouchesTheExperimentOnlyWhenAsked() {
        features.addFeatureFlagManager(Flags(mapOf("NewLobby" to "2")))
        features.addExperimentManager(experiments)

        val feature = features.getFeatureFlagValue("NewLobby")!!

        assertEquals("Enabled", feature.experimentVariant)
        assertTrue(experiments.touched.isEmpty())
        assertTrue(feature.isEnabled())
        val end = System.currentTimeMillis() + 5_000
        while (experiments.touched.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(listOf("NewLobby"), experiments.touched)
    }
}
