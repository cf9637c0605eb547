/*
 * Checks how AlertManager routes notifications: snackbars go to one of two SnackbarHostStates by
 * position, and toasts go through the Android toast shadow. Its scope uses Dispatchers.Unconfined,
 * so a snackbar coroutine runs in the caller up to its first suspension. currentSnackbarData is
 * therefore already set when show returns.
 */
package com.jalvolia.xit.gaming.core.ui.alerts

import android.app.Application
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertManagerTest {
    private val top = SnackbarHostState()
    private val bottom = SnackbarHostState()
    private val alerts = AlertManager(CoroutineScope(Dispatchers.Unconfined), RuntimeEnvironment.getApplication(), top, bottom)

    @Test
    fun aSnackbarGoesToTheHostOfItsPositionStaysWhileItHasAnActionAndReportsItsResult() {
        val results = mutableListOf<SnackbarResult>()

        alerts.show(NotificationType.SnackbarMessage(text = "Opted in", actionLabel = "Undo", position = SnackbarPosition.BOTTOM, onResult = { results += it }))

        assertNull(top.currentSnackbarData)
        val shown = bottom.currentSnackbarData!!
        assertEquals("Opted in", shown.visuals.message)
        assertEquals(SnackbarDuration.Indefinite, shown.visuals.duration)
        // Performing the action resumes the suspended show, which, under the unconfined
        // dispatcher, hands ActionPerformed to onResult before this call returns.
        shown.performAction()
        assertEquals(listOf(SnackbarResult.ActionPerformed), results)

        // With no position the message goes to the top host, and with no action label it gets
        // Short instead of Indefinite.
        alerts.show(NotificationType.SnackbarMessage(text = "Jackpot won"))
        assertEquals(SnackbarDuration.Short, top.currentSnackbarData!!.visuals.duration)
    }

    @Test
    fun aNewToastCancelsTheOneShowing() {
        alerts.show(NotificationType.ShortToast("first"))
        val first = ShadowToast.getLatestToast()
        alerts.show(NotificationType.LongToast("second"))

        assertEquals("second", ShadowToast.getTextOfLatestToast())
        assertTrue(org.robolectric.Shadows.shadowOf(first).isCancelled)
    }
}
