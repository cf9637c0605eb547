package com.jalvolia.mobilebase.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Holds the resumed activity only weakly, so tracking alone never keeps a finished activity alive.
 */
class ForegroundExecutor(private val coroutineScope: CoroutineScope) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private val currentActivity: Activity?
        get() = activityReference?.get()
    private var activityReference: WeakReference<Activity>? = null
    private val mutex = Mutex()
    private val callbacks: ConcurrentLinkedQueue<() -> Unit> = ConcurrentLinkedQueue()
    private var listening = false

    // Runs the callback now if an activity is in the foreground, otherwise queues it until the next resume.
    fun execute(callback: () -> Unit) {
        if (currentActivity != null) {
            callback()
            return
        }
        // Queued callbacks later run on this scope's dispatcher rather than the caller's thread.
        // The mutex makes an add during a drain wait until that drain finishes. An activity resumed
        // by then may have drained already, so the callback runs at once instead of being queued.
        coroutineScope.launch {
            mutex.withLock {
                if (currentActivity != null) callback() else callbacks.add(callback)
            }
        }
    }

    fun listen(application: Application) {
        if (listening) {
            return
        }
        listening = true
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        // Clears only for the tracked activity, so a late pause of an older activity keeps the
        // newer one.
        if (currentActivity == activity) {
            activityReference = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activityReference = WeakReference(activity)
        coroutineScope.launch {
            mutex.withLock {
                for (callback in callbacks) {
                    callback()
                }
                // Clearing after the loop drops nothing, because adds are blocked by the same
                // lock.
                callbacks.clear()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
