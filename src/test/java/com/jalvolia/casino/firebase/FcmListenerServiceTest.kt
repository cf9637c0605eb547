/*
 * Checks that a data push carrying a min-app refresh flag makes the messaging service enqueue
 * unique background work, with the app's real Hilt component and a synchronous WorkManager. The
 * test application keeps the app's generated singleton component so the service can be injected.
 * Each test instance installs a test WorkManager delegate in its initializer, and the teardown
 * closes and removes it. Work enqueued by the service is then visible to the query in the same
 * thread and does not carry over to other tests.
 */
package com.jalvolia.casino.firebase

import android.app.Application
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.close
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.messaging.RemoteMessage
import com.jalvolia.casino.DaggerMainApplication_HiltComponents_SingletonC
import com.jalvolia.casino.minapp.worker.MinAppWorker
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FcmListenerServiceTest.HiltApp::class)
class FcmListenerServiceTest {

    /** Holds the app's own Hilt component as Hilt_MainApplication does, without MainApplication's start-up. */
    class HiltApp : Application(), GeneratedComponentManager<Any> {
        /**
         * Hilt's manager builds the component on the first generatedComponent() call and reuses it
         * after that, with this application as the context module's context.
         */
        private val components = ApplicationComponentManager {
            DaggerMainApplication_HiltComponents_SingletonC.builder().applicationContextModule(ApplicationContextModule(this)).build()
        }
        override fun generatedComponent(): Any = components.generatedComponent()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Synchronous executors for both work execution and WorkManager's internal tasks, so
     * enqueueing and the status query below finish on the calling thread.
     */
    private val config = Configuration.Builder().setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor()).build()

    init {
        // A device has an ANDROID_ID (the app's device info reads it); Robolectric's settings leave it null.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a17c0ffee5a17c0")
        // Swapping the singleton's delegate makes WorkManager.getInstance return this test
        // instance; it is done before any test body runs the service.
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
    }

    @After
    fun tearDown() {
        // The safe call covers a delegate that was never set; clearing it afterwards leaves no
        // instance for the next test.
        WorkManagerImpl.getInstance()?.close()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aSilentMinAppRefreshPushEnqueuesTheCasinoMinAppFetchOnceTheNetworkIsUp() {
        val service = Robolectric.setupService(FcmListenerService::class.java)

        service.onMessageReceived(RemoteMessage.Builder("casino@fcm.example").addData("extra", """{"minapp-refresh-cache":true}""").build())

        // single() fails on zero or several entries under the unique name, so both a missing and a
        // repeated enqueue fail the test.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("MinAppWorker").get().single()
        assertTrue(MinAppWorker::class.java.name in work.tags)
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }
}
