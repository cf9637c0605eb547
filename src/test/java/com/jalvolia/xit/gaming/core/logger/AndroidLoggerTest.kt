/*
 * After `initConsoleLogger`, logs at info, warning and error under one tag are captured by
 * Robolectric's `ShadowLog`. Only the warning and the error appear, each exactly once at its own
 * level.
 */
package com.jalvolia.xit.gaming.core.logger

import android.app.Application
import com.jalvolia.libraries.logging.DkLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidLoggerTest {
    @Test
    fun onlyWarningsAndErrorsReachTheAndroidLog() {
        // The logger must be set up before the `DkLog` calls, or nothing is routed to the Android
        // log.
        XitLogManager.initConsoleLogger()

        DkLog.i("XitLobby", "lobby loaded")
        DkLog.w("XitLobby", "slow config")
        DkLog.e("XitLobby", "config failed")

        // Each entry becomes a pair of level and message, so the checks below can match both.
        val logged = ShadowLog.getLogsForTag("XitLobby").map { it.type to it.msg }
        assertEquals(1, logged.count { it.second.contains("slow config") && it.first == android.util.Log.WARN })
        assertEquals(1, logged.count { it.second.contains("config failed") && it.first == android.util.Log.ERROR })
        // The info message must not appear at any level.
        assertEquals(0, logged.count { it.second.contains("lobby loaded") })
    }
}
