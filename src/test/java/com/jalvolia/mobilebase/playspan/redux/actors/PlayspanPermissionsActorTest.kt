/*
 * Feeds message names into PlayspanPermissionsActor's channel and records each CreateSessionReason
 * its callback receives. The remote feature flag for the site-experience playspan fix is either
 * unknown or set to "0". The expected lists show that an unknown flag behaves like the fix being
 * on, while "0" holds back session creation after a site-experience change until a playspan
 * service is created.
 */
package com.jalvolia.mobilebase.playspan.redux.actors

import android.app.Application
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CreateSessionReason
import com.jalvolia.mobilebase.featuremanagement.di.FeatureModule
import com.jalvolia.mobilebase.featuremanagement.flags
import com.jalvolia.tracking.TrackingCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayspanPermissionsActorTest {
    /**
     * Filled from the actor's callback, which may run off the test thread, hence a copy-on-write
     * list.
     */
    private val created = CopyOnWriteArrayList<CreateSessionReason>()

    /** The actor with the remote flag source answering [fix] for the site-experience playspan fix (null: the flag is unknown). */
    private fun actor(fix: String?) = PlayspanPermissionsActor(TrackingCoordinator(), FeatureModule().run {
        providesFeatureConfigurationCoordinator(providesFeatureConfigurationDataStore(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.IO)))
    }.apply {
        // flags() with no pair leaves the fix flag absent from the remote source.
        addFeatureFlagManager(if (fix == null) flags() else flags(PlayspanPermissionsActor.PLAYSPAN_SE_CHANGE_FIX_FEATURE_NAME to fix))
    }, Dispatchers.Unconfined).apply { initialize { created += it } }

    private fun PlayspanPermissionsActor.send(vararg messages: String) = messages.forEach { messageChannel.trySend(it) }

    /**
     * Polls every 10 ms for up to 5 s and returns without failing; the assertion that follows
     * reports any shortfall.
     */
    private fun until(count: Int) {
        val end = System.currentTimeMillis() + 5_000
        while (created.size < count && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun withTheFixEveryReasonToCreateAPlayspanCreatesOneAtOnce() {
        // Only two of the four messages should create a session; SERVICE_CREATED and
        // PLAYSPAN_CREATED create none.
        actor(fix = null).send("SITE_EXPERIENCE_CHANGED", "SERVICE_CREATED", "PLAYSPAN_CREATED", "CORRECTIVE_ACTION_COMPLETION")

        until(2)
        assertEquals(listOf(CreateSessionReason.SITE_EXPERIENCE_CHANGED, CreateSessionReason.CORRECTIVE_ACTION_COMPLETION), created)
    }

    @Test
    fun withoutTheFixASiteExperienceChangeWaitsForTheNewPlayspanService() {
        val actor = actor(fix = "0")

        actor.send("SITE_EXPERIENCE_CHANGED", "CREATE_GAMING_SESSION")
        // A fixed pause before checking that nothing was created; a creation that comes later than
        // this would only show in the next assertion.
        Thread.sleep(100)
        assertEquals(emptyList<CreateSessionReason>(), created)

        actor.send("SERVICE_CREATED", "CORRECTIVE_ACTION_COMPLETION")
        until(2)
        // Once the service exists, the held-back creation surfaces with the CREATE_GAMING_SESSION
        // reason, not SITE_EXPERIENCE_CHANGED.
        assertEquals(listOf(CreateSessionReason.CREATE_GAMING_SESSION, CreateSessionReason.CORRECTIVE_ACTION_COMPLETION), created)
    }
}
