/*
 * Drives FirebaseListenerService.onMessageReceived with built RemoteMessages and watches two
 * effects. The first is min-app cache refreshes, counted by a subclass. The second is clearing of
 * the app's user data, read from the shadow ActivityManager. The process importance set through
 * appIs decides which wipe path a push takes. In the background the data is cleared at once. In
 * the foreground a WorkManager job is queued, and it runs once DkWorkManager is told the app went
 * to the background. The foreground test installs a synchronous test WorkManager through a static
 * delegate and removes it in finally.
 */
package com.jalvolia.mobilebase.common

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.os.Process
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.messaging.RemoteMessage
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.mobilebase.common.minapp.managers.IMinAppManager
import com.jalvolia.mobilebase.observability.util.DkWorkManager
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseListenerServiceTest {

    /** The app's push service (the casino registers its own subclass) with a min-app manager that counts refreshes. */
    class PushService : FirebaseListenerService() {
        var refreshes = 0
        override val minAppManager = object : IMinAppManager {
            // Throws if any push path calls it. None of these pushes is expected to.
            override suspend fun isMinApp(source: String, refreshCache: Boolean): MinAppResult = throw UnsupportedOperationException()
            override fun refreshCache() { refreshes++ }
        }
    }

    /**
     * The service is built but never created, so only onMessageReceived is exercised.
     */
    private val service = Robolectric.buildService(PushService::class.java).get()

    /**
     * Lets tests set the running processes and check whether user data was cleared.
     */
    private val activities = shadowOf(service.getSystemService(ActivityManager::class.java))

    /**
     * Reports a single running process with this process's pid at the given importance. The
     * service's look at running processes then finds this process in that state.
     */
    private fun appIs(importance: Int) = activities.setProcesses(listOf(
        RunningAppProcessInfo("com.jalvolia.casino", Process.myPid(), null).also { it.importance = importance }))

    /**
     * Each pair becomes one data entry of a single message, delivered synchronously on the test
     * thread.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("casino@fcm.example").apply { data.forEach { addData(it.first, it.second) } }.build())

    @Test
    fun aSilentPushAskingForAMinAppRefreshRefreshesTheCache() {
        // The flag sits inside a JSON string under the extra key, not as a data entry of its own.
        push("extra" to """{"minapp-refresh-cache":true}""")

        assertEquals(1, service.refreshes)
    }

    @Test
    fun otherPushesLeaveTheMinAppCacheAlone() {
        // A push with no extra key, then a false flag, then malformed JSON. None may refresh, and
        // the bad JSON must not throw out of onMessageReceived.
        push("title" to "Free spins")
        push("extra" to """{"minapp-refresh-cache":false}""")
        push("extra" to "{not json")

        assertEquals(0, service.refreshes)
    }

    @Test
    fun aWipePushWhileTheAppIsInTheBackgroundClearsItsDataAtOnceAndOutranksAMinAppRefresh() {
        // A cached process counts as being in the background.
        appIs(RunningAppProcessInfo.IMPORTANCE_CACHED)

        push("extra" to """{"dk-wipe-storage":1,"minapp-refresh-cache":true}""")

        assertTrue(activities.isApplicationUserDataCleared)
        // The wipe takes precedence, and the refresh asked for in the same payload is not done.
        assertEquals(0, service.refreshes)
    }

    @Test
    fun aWipePushWhileTheAppIsInTheForegroundWaitsForTheBackgroundThenClearsItsDataInAWorker() {
        // Synchronous executors run enqueued work inline on the calling thread.
        val config = Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor())
            .setDefaultProcessName(Application.getProcessName()).build() // the greedy scheduler runs work only in the app's main process
        // From here on, WorkManager.getInstance returns this test instance.
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(service, config, WorkManagerTaskExecutor(config.taskExecutor)))
        try {
            appIs(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            push("extra" to """{"dk-wipe-storage":1}""")
            // In the foreground the push only schedules the purge, so nothing is cleared yet.
            assertFalse(activities.isApplicationUserDataCleared)

            DkWorkManager.onAppBackground(service) // as SessionObserver does when the process stops

            // The purge is enqueued as unique work under this name. singleOrNull gives null unless
            // exactly one entry exists.
            val work = { WorkManager.getInstance(service).getWorkInfosForUniqueWork("PurgeUserDataWorker").get().singleOrNull() }
            awaitOnMain("the purge worker") { work()?.state == WorkInfo.State.SUCCEEDED }
            assertTrue(activities.isApplicationUserDataCleared)
        } finally {
            // Closing the instance and clearing the delegate stop the test WorkManager from
            // lingering into later tests in the same process.
            WorkManagerImpl.getInstance()?.close()
            WorkManagerImpl.setDelegate(null)
        }
    }
}
