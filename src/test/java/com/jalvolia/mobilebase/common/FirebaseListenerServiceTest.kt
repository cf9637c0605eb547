package com.jalvolia.mobilebase.common

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.os.Process
import com.google.firebase.messaging.RemoteMessage
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.mobilebase.common.minapp.managers.IMinAppManager
import org.junit.Assert.assertEquals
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
            override suspend fun isMinApp(source: String, refreshCache: Boolean): MinAppResult = throw UnsupportedOperationException()
            override fun refreshCache() { refreshes++ }
        }
    }

    private val service = Robolectric.buildService(PushService::class.java).get()

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("casino@fcm.example").apply { data.forEach { addData(it.first, it.second) } }.build())

    @Test
    fun aSilentPushAskingForAMinAppRefreshRefreshesTheCache() {
        push("extra" to """{"minapp-refresh-cache":true}""")

        assertEquals(1, service.refreshes)
    }

    @Test
    fun otherPushesLeaveTheMinAppCacheAlone() {
        push("title" to "Free spins")
        push("extra" to """{"minapp-refresh-cache":false}""")
        push("extra" to "{not json")

        assertEquals(0, service.refreshes)
    }

    @Test
    fun aWipePushWhileTheAppIsInTheBackgroundClearsItsDataAtOnceAndOutranksAMinAppRefresh() {
        val activities = shadowOf(service.getSystemService(ActivityManager::class.java))
        activities.setProcesses(listOf(RunningAppProcessInfo("com.jalvolia.casino", Process.myPid(), null).apply {
            importance = RunningAppProcessInfo.IMPORTANCE_CACHED
        }))

        push("extra" to """{"dk-wipe-storage":1,"minapp-refresh-cache":true}""")

        assertTrue(activities.isApplicationUserDataCleared)
        assertEquals(0, service.refreshes)
    }
}
