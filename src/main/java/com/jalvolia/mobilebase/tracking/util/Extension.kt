package com.jalvolia.mobilebase.tracking.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.os.Process
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.observability.util.DkWorkManager
import com.jalvolia.mobilebase.tracking.models.DkSilentPushExtras
import com.jalvolia.mobilebase.tracking.models.SilentPushActions
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

private var appInstallationId: String? = null

/**
 * Converts a `major.minor.patch` version string into a single number, or 0 for any other format.
 */
@Suppress("MagicNumber")
fun String.asVersionNumber(): Int {
    // Example: "1.2.3" gives 1_000_000 + 20_000 + 3 = 1020003; a non-numeric part counts as 0.
    val competencies = this.split(".")
    if (competencies.size == 3) {
        val versionNumbers = competencies.map { value ->
            value.toIntOrNull() ?: 0
        }

        return (versionNumbers[0] * 1_000_000
                + versionNumbers[1] * 10_000
                + versionNumbers[2])
    }

    return 0
}

/**
 * Checks whether the `extra` key is present in the firebase message, and, if so, convert
 * the data into a [List] of the corresponding [SilentPushActions]
 */
fun RemoteMessage.extractSilentPushActions(): List<SilentPushActions>? {
    // Attempt to convert into DkSilentPushExtras
    val gson = Gson()
    // A missing "extra" key makes Gson return null, so this returns null without throwing.
    return try {
        gson.fromJson(
            data["extra"],
            DkSilentPushExtras::class.java
        )?.run {
            mutableListOf<SilentPushActions>().apply {
                // Wipe takes priority, so the list never holds both actions.
                if (dkWipeStorage == 1) {
                    add(SilentPushActions.WIPE_STORAGE)
                } else if (refreshMinApp) {
                    add(SilentPushActions.REFRESH_MIN_APP_CACHE)
                }
            }.takeIf { it.count() > 0 }
        }
    } catch (e: JsonSyntaxException) {
        DkLog.e(e.TAG, e.message, e)
        return null
    }
}

/**
 *  Gets the advertise ID of the device
 */
@Suppress("TooGenericExceptionCaught")
fun getAdId(context: Context): String {
    /**
     * Common method to log the exception causes when obtaining the Ad Id.
     */
    fun logError(tag: String, e: Throwable) {
        DkLog.e(tag, e.message, e)
    }

    val tag = "GET_AD_ID"
    var adInfo: String? = null
    runBlocking(Dispatchers.IO) {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id?.let { adInfo = it }
        } catch (e: IOException) {
            logError(tag, e)
        } catch (e: IllegalStateException) {
            logError(tag, e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            logError(tag, e)
        } catch (e: GooglePlayServicesRepairableException) {
            logError(tag, e)
        }
    }
    return adInfo.orEmpty()
}

/**
 * Returns the current application installation id.
 */
fun getAppInstallationId(): String? = appInstallationId


/**
 * Handles firebase messages sent with a DK tag in the `data` field.
 *
 * @return true if the push had dk extras and false if there were no DK extras.
 */
fun RemoteMessage.handleDkRemoteMessage(context: Context, minAppRefresh: () -> Unit): Boolean {
    // Null covers a missing, malformed or action-free extra, and all of these report false.
    val dkSilentPushActions = extractSilentPushActions()
        ?: return false
    // For DK extras, we only handle the purge and refresh actions,
    // any other is ignored
    if (dkSilentPushActions.contains(SilentPushActions.WIPE_STORAGE)) {
        context.purgeUserData()
    } else if (dkSilentPushActions.contains(SilentPushActions.REFRESH_MIN_APP_CACHE)) {
        minAppRefresh()
    }
    return true
}

/**
 * Returns true if the process importance regards a foreground service.
 * Otherwise returns false.
 */
@Suppress("MagicNumber")
fun RunningAppProcessInfo.isForegroundService() = importance in listOf(
    RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
    RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE,
    RunningAppProcessInfo.IMPORTANCE_VISIBLE
)

/**
 * Deletes user`s data
 *
 * @return the result of enqueuing a worker that wipes the storage when the app runs in the
 * foreground, otherwise the result of clearing the application user data.
 */
@SuppressLint("MissingPermission")
private fun Context.purgeUserData(): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val processInfo = manager.runningAppProcesses
    val currentApp = processInfo
        .firstOrNull { info -> info.pid == Process.myPid() }

    // A foreground or visible process gets the wipe as a worker; clearing data directly ends the
    // process. REPLACE keeps only the newest request.
    return if (currentApp != null && currentApp.isForegroundService()) {
        val purgeUserData = OneTimeWorkRequestBuilder<PurgeUserDataWorker>().build()
        DkWorkManager.enqueueBackgroundUniqueWork("PurgeUserDataWorker", ExistingWorkPolicy.REPLACE, purgeUserData)
    } else {
        // Also taken when the process is missing from the running list.
        manager.clearApplicationUserData()
    }
}

fun setInstallationId(installationId: String) {
    appInstallationId = installationId
}
