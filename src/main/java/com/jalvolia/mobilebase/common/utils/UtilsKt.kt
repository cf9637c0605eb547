/*
 * Standalone helpers: a composable that runs a frame-rate tracker while it stays in composition,
 * coroutine helpers that wait on a StateFlow until the app is foregrounded, async trace sections
 * keyed by an Int cookie, package-manager lookups with fallbacks, an emulator check on Build
 * fields, enum lookup by name, and copying log files to a content Uri. The functions share no
 * state, but beginTrace and endTrace must get the same name and cookie to pair up.
 */
package com.jalvolia.mobilebase.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Trace
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.jalvolia.common.dropframe.FrameRateTrackerFactory
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.File
import java.io.OutputStreamWriter

@Composable
fun TrackFrameRate(
    pageName: String,
    duration: Double = 0.0,
    shouldTrack: Boolean = false
) {
    val context = LocalContext.current

    // With Unit as the key, the tracker starts once on entering composition; later changes to
    // pageName, duration or shouldTrack do not restart it.
    DisposableEffect(Unit) {
        val frameTracker = FrameRateTrackerFactory.createFrameRateTracker(context)
        frameTracker.startTracking(pageName, duration, shouldTrack)

        onDispose {
            frameTracker.stopTracking()
        }
    }
}

/**
 * first returns at once if the current value already matches, otherwise it suspends until a later
 * value does; the matched value is discarded.
 */
suspend fun <T> StateFlow<T>.await(predicate: (T) -> Boolean) {
    this.first { predicate(it) }
}

fun CoroutineScope.awaitForegrounding(
    backgroundedProvider: BackgroundedProvider,
    block: suspend () -> Unit
) =
    launch {
        // If the app is already foregrounded, block runs immediately; cancelling the returned Job
        // while waiting means block never runs.
        backgroundedProvider.isBackgrounded.await { it == false }
        block()
    }

fun beginTrace(sectionName: String, cookie: Long) {
    // A cookie that does not fit in an Int falls back to 1
    val intCookie = cookie.toInt()
    // Example: cookie 5 gives 5, but 4294967301 truncates to 5, does not round-trip, and becomes
    // 1; endTrace uses the same conversion so the section closes.
    Trace.beginAsyncSection(sectionName, if (intCookie.toLong() != cookie) 1 else intCookie)
}

fun endTrace(sectionName: String, cookie: Long) {
    // A cookie that does not fit in an Int falls back to 1
    val intCookie = cookie.toInt()
    Trace.endAsyncSection(sectionName, if (intCookie.toLong() != cookie) 1 else intCookie)
}

fun getAppLabel(context: Context): String = try {
    val packageManager = context.packageManager
    val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
    packageManager.getApplicationLabel(applicationInfo).toString()
} catch (e: PackageManager.NameNotFoundException) {
    // A missing package yields a fixed label instead of throwing.
    DkLog.w("getAppVersion", "Package Not Found, Defaulting Version to 1", e)
    "UNKNOWN DK APP"
}

fun getAppVersionCode(context: Context) = try {
    context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
} catch (e: PackageManager.NameNotFoundException) {
    DkLog.w("getAppVersion", "Package Not Found, Defaulting Version to 1", e)
    1L
}

fun getAppVersionName(context: Context): String = try {
    // Both a null versionName and a missing package give "0.0.0".
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "0.0.0"
} catch (e: PackageManager.NameNotFoundException) {
    DkLog.w("getAppVersion", "Package Not Found, Defaulting Version to 1", e)
    "0.0.0"
}

/**
 * Any single match returns true, except the last check, which needs both BRAND and DEVICE to start
 * with "generic"; some checks lowercase first, others are case-sensitive.
 */
fun isEmulator(): Boolean {
    //Check for common emulators
    return (Build.MANUFACTURER.contains("Genymotion")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.lowercase().contains("droid4x")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.HARDWARE ==  "goldfish"
            || Build.HARDWARE ==  "vbox86"
            || Build.HARDWARE.lowercase().contains("nox")
            || Build.FINGERPRINT.startsWith("generic")
            || Build.PRODUCT.lowercase().contains("sdk")
            || Build.PRODUCT ==  "vbox86p"
            || Build.PRODUCT.lowercase().contains("nox")
            || Build.BOARD.lowercase().contains("nox")
            || (Build.BRAND.startsWith("generic")
            && Build.DEVICE.startsWith("generic")))
}

fun parseDepositFlowType(name: String): DepositFlowType? {
    // Matches the exact, case-sensitive enum name and returns null for unknown names, where
    // valueOf would throw.
    return DepositFlowType.values().find { it.name == name }
}

fun saveLogsToFile(
    coroutineScope: CoroutineScope,
    context: Context,
    logFolderPath: String,
    uri: Uri
) {

    coroutineScope.launch(Dispatchers.IO) {
        // If openOutputStream returns null nothing is written; use closes the stream even when a
        // read or write throws.
        context.contentResolver.openOutputStream(uri)?.use { fileOutputStream ->
            val outputStreamWriter = OutputStreamWriter(fileOutputStream, Charsets.UTF_8)

            // listFiles is null when the path is not a readable directory, so nothing is copied;
            // subdirectories are skipped and file order is not sorted.
            File(logFolderPath).listFiles()?.filter { it.isFile }?.forEach { file ->
                outputStreamWriter.write("\n\r")
                // Each file is read wholly into memory before writing.
                val fileContent = file.readText(Charsets.UTF_8)
                outputStreamWriter.write(fileContent)
            }

            outputStreamWriter.flush()
            outputStreamWriter.close()
        }
    }
}

fun <T> trace(sectionName: String, block: () -> T): T {
    val threadId = Thread.currentThread().id
    // A thread id that does not fit in an Int falls back to 1
    val cookie = threadId.toInt().let { if (it.toLong() != threadId) 1 else it }
    Trace.beginAsyncSection(sectionName, cookie)
    try {
        // finally ends the section even when block throws, and the exception still propagates.
        return block()
    } finally {
        Trace.endAsyncSection(sectionName, cookie)
    }
}
