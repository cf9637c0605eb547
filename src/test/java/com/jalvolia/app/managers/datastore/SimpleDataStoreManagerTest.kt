/*
 * Checks the data store manager built the way DataStoreModule provides it. Values are kept per
 * type: a String and an Int under "AppVersion" live side by side, and a Long read of that key is
 * null. The writes reach datastore/application-settings.json in the app's files directory. Each
 * put writes asynchronously, so reads go through the until polling helper.
 */
package com.jalvolia.app.managers.datastore

import android.app.Application
import com.jalvolia.mobilebase.common.di.DataStoreModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleDataStoreManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Polls every 10 ms for up to 5 seconds, then asserts, so a condition still false at the
     * deadline fails the test.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }

    @Test
    fun valuesAreKeptPerTypeInTheApplicationSettingsFile() {
        val module = DataStoreModule()
        val store = module.providesDataStoreManager(
            module.providesApplicationDataStore(context, DataStoreModule.CoroutinesScopesModule.providesCoroutineScope()))

        store.putString("AppVersion", "5.1")
        // Same key as the String above; the later assertions show both values kept apart.
        store.putInt("AppVersion", 51)
        store.putBoolean(WILL_PROMPT_USER_TO_PLAY_WITH_UNRESTRICTED_FREE_CREDITS, true)
        // each put is a write of its own, launched in the store's scope: they may land in any order
        until { store.getBoolean(WILL_PROMPT_USER_TO_PLAY_WITH_UNRESTRICTED_FREE_CREDITS) == true && store.getInt("AppVersion") == 51 &&
            store.getString("AppVersion") != null }

        assertEquals("5.1", store.getString("AppVersion"))
        assertNull(store.getLong("AppVersion"))
        assertNull(store.getString("AppLaunchCountKey"))
        val file = File(context.filesDir, "datastore/application-settings.json")
        until { file.exists() && file.readText().contains("WillPromptUserToPlayWithUnrestrictedFreeCredits") }
    }
}
