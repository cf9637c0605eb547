/*
 * Checks how AlertManager turns each NotificationType into what the user sees. A snackbar's
 * duration follows from whether it has an action label or a custom delay, its onResult gets how it
 * ended, and each new toast cancels the one before. The manager runs on an Unconfined scope, so a
 * show call has put its snackbar up when it returns, and results collects the outcomes in order.
 */
package com.jalvolia.mobilebase.common.ui.alerts

import android.app.Application
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertManagerTest {
    private val alerts = AlertManager(CoroutineScope(Dispatchers.Unconfined), RuntimeEnvironment.getApplication())
    private val results = mutableListOf<SnackbarResult>()

    /**
     * The snackbar currently on screen; the !! fails the test if show put none up.
     */
    private fun shown() = alerts.snackbarHostState.currentSnackbarData!!

    @Test
    fun snackbarsGetTheirDurationFromWhatTheCallerAsksAndReportHowTheyEnded() {
        alerts.show(NotificationType.SnackbarMessage(text = "Deposit complete", onResult = { results += it }))
        // With no action label and no duration given, the snackbar is Short.
        assertEquals(SnackbarDuration.Short, shown().visuals.duration)
        shown().dismiss()

        alerts.show(NotificationType.SnackbarMessage(text = "Location needed", actionLabel = "Retry", onResult = { results += it }))
        // With an action label, the snackbar stays Indefinite until the user acts or it is
        // dismissed.
        assertEquals(SnackbarDuration.Indefinite, shown().visuals.duration)
        shown().performAction()

        // A Custom duration maps to Indefinite visuals that carry the delay as autoCloseDelay, so
        // 3_000 becomes autoCloseDelay 3000.
        alerts.show(NotificationType.SnackbarMessage(text = "Bonus", duration = SnackDuration.Custom(3_000), onResult = { results += it }))
        assertEquals(SnackbarVisualsCustom(message = "Bonus", autoCloseDelay = 3_000, duration = SnackbarDuration.Indefinite), shown().visuals)
        shown().dismiss()

        assertEquals(listOf(SnackbarResult.Dismissed, SnackbarResult.ActionPerformed, SnackbarResult.Dismissed), results)
    }

    @Test
    fun aNewToastReplacesTheOneOnScreen() {
        alerts.show(NotificationType.ShortToast("Copied"))
        alerts.show(NotificationType.LongToast("Logged out"))

        assertEquals("Logged out", ShadowToast.getTextOfLatestToast())
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        // The first toast is cancelled when the second shows, and the latest one is not.
        assertEquals(listOf(true, false), toasts.map { shadowOf(it).isCancelled })
    }
}
