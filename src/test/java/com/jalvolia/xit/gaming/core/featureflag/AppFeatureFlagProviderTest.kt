/*
 * Builds an `AppFeatureConfigurationCoordinator` with a remote flag manager and overrides loaded
 * from the same values, then reads flags through `AppFeatureFlagProvider`. A value of "1" reads as
 * on and "0" as off. An absent flag is off and its string is empty. A saved developer override of
 * OVERRIDE_ON_FEATURE_FLAG_OFF turns a flag off even though its remote value is "1".
 */
package com.jalvolia.xit.gaming.core.featureflag

import android.app.Application
import com.jalvolia.mobilebase.featuremanagement.AppFeatureConfigurationCoordinator
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureConfigurationDataStore
import com.jalvolia.mobilebase.featuremanagement.flags as remoteFlags
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppFeatureFlagProviderTest {
    /** Remote values as the app's Firebase manager serves them: a Feature wrapping the value, and the raw string. */
    private val remote = mapOf(
        FeatureFlag.Casino_Multi_Jackpot_Enabled.name to "1",
        FeatureFlag.MJPG_JackpotsEnabled.name to "0",
    )
    /**
     * The data store's scope has its job cancelled before use, so any coroutine launched in it is
     * cancelled at once.
     */
    private val coordinator = AppFeatureConfigurationCoordinator(
        FeatureConfigurationDataStore(RuntimeEnvironment.getApplication(), CoroutineScope(Job().apply { cancel() }))
    ).apply {
        // The threshold is served only by the remote manager, as the string "5000", and is not in
        // `remote`.
        addFeatureFlagManager(remoteFlags(*remote.toList().toTypedArray(), "FeaturedJPWidget_Threshold" to "5000"))
        // The same two values are also loaded as overrides, so those two flags read "1" and "0"
        // from both sources.
        loadOverrides(remote)
    }
    private val flags: FeatureFlagProvider = AppFeatureFlagProvider(coordinator)

    @Test
    fun remoteValuesDecideFlagsAndAnAbsentFlagIsOffAndEmpty() {
        assertTrue(flags.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled))
        assertFalse(flags.isEnabled(FeatureFlag.MJPG_JackpotsEnabled))
        // A flag with no remote value reads as off.
        assertFalse(flags.isEnabled(FeatureFlag.CAS_CasinoSpinsBadgesEnabled))
        assertEquals("5000", flags.getString(FeatureFlag.FeaturedJPWidget_Threshold))
        assertEquals("", flags.getString(FeatureFlag.CAS_CasinoSpinsBadgesEnabled))
    }

    @Test
    fun aDeveloperOverrideWinsOverTheRemoteValue() {
        // The override is keyed by the flag's name and carries the value "1" with the OFF setting.
        coordinator.saveOverride(
            FeatureFlag.Casino_Multi_Jackpot_Enabled.name,
            Feature(FeatureFlag.Casino_Multi_Jackpot_Enabled.name, FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_OFF, "1"),
        )

        assertFalse(flags.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled))
    }
}
