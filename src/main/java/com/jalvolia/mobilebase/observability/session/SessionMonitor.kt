/*
 * Tracks app sessions as foreground periods: it keeps the current session as JSON in the data
 * store and reports session events to AnalyticsEngine. Each resume calls createNewSession. That
 * method first reports the stored previous session through trackSession and only then overwrites
 * the record with the new session. Each pause stamps the stored record with an end time. A record
 * whose start and end times are equal was never paused, so its end comes from the last process
 * exit timestamp when one is known; setDataStore must be called before any resume or pause because
 * the store is lateinit.
 */
package com.jalvolia.mobilebase.observability.session

import android.app.ApplicationExitInfo
import android.os.Build
import androidx.annotation.RequiresApi
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.observability.AnalyticsEngine
import com.jalvolia.mobilebase.observability.session.models.SessionInfo
import com.jalvolia.tracking.DkEventType
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class SessionMonitor {
    /**
     * Created together with the monitor, so this id marks the first session of the process; every
     * later session gets a fresh id.
     */
    private val firstSessionId: String = generateSessionId()
    private var activeSessionId: String = ""
    /**
     * Starts at -1 so the first createNewSession call lands on 0 and reuses firstSessionId.
     */
    private var sessionIndex = -1
    /**
     * -1 means no exit timestamp is known; onResume sets it at most once through compareAndSet.
     */
    private var lastProcessDeathTimestamp: AtomicLong = AtomicLong(-1)
    private val gson: Gson = Gson()
    private lateinit var dataStoreManager: DataStoreManager
    /**
     * Formats event timestamps in UTC with millisecond precision.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private fun createNewSession() {
        try {
            sessionIndex++
            activeSessionId = if (sessionIndex == 0) firstSessionId else generateSessionId()
            val sessionStartTime = System.currentTimeMillis()
            // Only the first session of the process emits NewSession in addition to
            // SessionStarted.
            if (activeSessionId == firstSessionId) {
                trackNewSession(sessionStartTime)
            }
            // Must run before the putString below, because it reads the previous session from the
            // same key that is overwritten next.
            trackSession(sessionStartTime)
            // Start and end stay equal until stopCurrentSession records an end, and trackSession
            // relies on that equality to spot sessions that were never paused.
            val currentSession = SessionInfo(activeSessionId, sessionStartTime, sessionStartTime).let {
                gson.toJson(it)
            }
            dataStoreManager.putString(SESSION_KEY, currentSession)
        } catch (e: JsonSyntaxException) {
            DkLog.e(TAG, e.message, e)
        }
    }

    private fun generateSessionId(): String = UUID.randomUUID().toString()

    private fun resetSessionStorage() {
        dataStoreManager.putString(SESSION_KEY, "")
        DkLog.i(TAG, "Session storage is corrupted. The storage has been cleared")
    }

    private fun stopCurrentSession() {
        try {
            // A missing record, or one holding another session id, is treated as corrupted and
            // cleared instead of updated.
            dataStoreManager.getString(SESSION_KEY)?.let { sessionString ->
                val sessionInfo = gson.fromJson(sessionString, SessionInfo::class.java)
                if (sessionInfo?.sessionId == activeSessionId) {
                    var sessionEndTime = System.currentTimeMillis()
                    gson.toJson(sessionInfo.copy(sessionEndTime = sessionEndTime)).let { updatedSession ->
                        dataStoreManager.putString(SESSION_KEY, updatedSession)
                    }
                } else {
                    resetSessionStorage()
                }
            } ?: resetSessionStorage()
        } catch (e: JsonSyntaxException) {
            DkLog.e(TAG, e.message, e)
        }
    }

    private fun toDateTime(timeStamp: Long): String {
        return dateFormatter.format(Date(timeStamp))
    }

    /**
     * Called with the session start time, which becomes the AppSessionStartId property.
     */
    private fun trackNewSession(sessionId: Long) {
        AnalyticsEngine.track(DkEventType.TRACK, NEW_SESSION, mapOf(Pair(APP_SESSION_START_ID, toDateTime(sessionId))))
    }

    private fun trackSession(sessionId: Long) {
        val props = mutableMapOf<String, Any>(Pair(APP_SESSION_START_ID, toDateTime(sessionId)))
        try {
            // A stored session that never got an end time ends at the last known process death.
            val lastSession: SessionInfo? = dataStoreManager.getString(SESSION_KEY)?.let {
                gson.fromJson(it, SessionInfo::class.java)
            }?.run {
                // Example: a stored start and end of 1000 with a known exit at 5000 gives an end
                // of 5000. With no exit known, the record stays at 1000/1000, takeIf drops it and
                // no last-session properties are sent.
                if (sessionStartTime == sessionEndTime && lastProcessDeathTimestamp.get() != -1L) {
                    this.copy(sessionEndTime = lastProcessDeathTimestamp.get())
                } else {
                    this
                }
            }?.takeIf { it.sessionStartTime != it.sessionEndTime }

            lastSession?.let {
                // Reported as 1 when the previous session was this process's first one, otherwise
                // 0.
                val isColdBoot = if (it.sessionId == firstSessionId) 1 else 0
                props[LAST_SESSION_START_TIME] = toDateTime(it.sessionStartTime)
                props[LAST_SESSION_END_TIME] = toDateTime(it.sessionEndTime)
                props[LAST_SESSION_COLD_BOOT] = isColdBoot
            }
        } catch (e: JsonSyntaxException) {
            DkLog.e(TAG, e.message, e)
        } finally {
            // Sent from finally, so SessionStarted goes out even when the stored JSON fails to
            // parse, and then carries only the start id.
            AnalyticsEngine.track(DkEventType.TRACK, SESSION_STARTED, props.toMap())
        }
    }

    fun onPause() {
        stopCurrentSession()
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun onResume(sessionOnStartExitInfo: ApplicationExitInfo?) {
        sessionOnStartExitInfo?.timestamp?.let { killTimestamp ->
            lastProcessDeathTimestamp.compareAndSet(-1, killTimestamp)
        }
        createNewSession()
    }

    fun onResume() {
        createNewSession()
    }

    fun setDataStore(dataStoreManager: DataStoreManager) {
        this.dataStoreManager = dataStoreManager
    }


    companion object {
        private const val TAG = "SessionMonitor"
        private const val SESSION_KEY = "dk_session_key"
        private const val APP_SESSION_START_ID = "AppSessionStartId"
        private const val NEW_SESSION = "NewSession"
        private const val SESSION_STARTED = "SessionStarted"
        private const val LAST_SESSION_START_TIME = "lastSessionStartDatetime"
        private const val LAST_SESSION_END_TIME = "lastSessionEndDatetime"
        private const val LAST_SESSION_COLD_BOOT = "lastSessionIsColdBoot"
    }
}
