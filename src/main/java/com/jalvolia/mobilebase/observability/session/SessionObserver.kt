/*
 * Bridges the process-wide lifecycle to SessionMonitor and to background listeners. Construction
 * builds the monitor with its data store and, on API 30 and later, reads the most recent process
 * exit record. It then registers itself with ProcessLifecycleOwner on the main thread. Resume and
 * pause drive session start and stop, while start and stop publish the foreground or background
 * state on DataBus.
 */
package com.jalvolia.mobilebase.observability.session

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.mobilebase.observability.util.DataBus
import com.jalvolia.mobilebase.observability.util.DkWorkManager
import com.jalvolia.mobilebase.observability.util.Payload

class SessionObserver(dataStoreManager: DataStoreManager, context: Context) : LifecycleEventObserver {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var sessionMonitor: SessionMonitor
    private var context: Context
    private var lastSessionExitInfo: List<ApplicationExitInfo>? = null

    init {
        this.context = context
        sessionMonitor = SessionMonitor().apply {
            setDataStore(dataStoreManager)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null package and pid 0 cover all processes of this app, and a limit of 1 keeps
            // only the most recent exit record.
            lastSessionExitInfo = activityManager.getHistoricalProcessExitReasons(null, 0, 1)
        }
        // Observers must be added to the process lifecycle on the main thread.
        handler.post { initObserver() }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The same exit record is passed on every resume, and SessionMonitor keeps
                    // only the first timestamp it receives.
                    sessionMonitor.onResume(lastSessionExitInfo.orEmpty().firstOrNull())
                } else {
                    sessionMonitor.onResume()
                }
            }
            Lifecycle.Event.ON_PAUSE -> sessionMonitor.onPause()
            Lifecycle.Event.ON_START -> DataBus.emit(Payload(DataBus.Event.ON_BACKGROUND, false))
            // Work is handed to DkWorkManager before the background flag is published.
            Lifecycle.Event.ON_STOP -> {
                context.let {
                    DkWorkManager.onAppBackground(it)
                }
                DataBus.emit(Payload(DataBus.Event.ON_BACKGROUND, true))
            }
            else -> {}
        }
    }

    private fun initObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

}
