/*
 * Runs GeoErrorViewModel over the troubleshooter of the geolocation setup that GeoStart.reset
 * returns, where checks fail. It follows the results each request reports and the sheet content
 * the view model exposes. check treats a request as done once it has at least one result and
 * GeoAppManager's UI state is back to Idle. The sheet's content value is null while no sheet is
 * shown.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

import android.app.Application
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.CTA
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.manager.GeoStart
import com.jalvolia.mobilebase.geo.model.EventProgressState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** J19: a failed check of J18 reaching the troubleshooter sheet (GeoErrorManager as MobileBaseModule provides it, behind its view model). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoErrorManagerTest {
    private val geo = GeoStart.reset()
    private val sheet = GeoErrorViewModel(geo.troubleshooter())

    /** The results that a request of [type] has received once its check has ended. */
    private fun check(type: GeoLocationRequestType): List<GeoErrorResult> {
        val results = CopyOnWriteArrayList<GeoErrorResult>()
        sheet.requestGeolocation(type, callback = { results += it })
        geo.await { results.isNotEmpty() && GeoAppManager.uiState.value == EventProgressState.Idle }
        return results
    }

    @Test
    fun theLicenceRefusalOpensTheCannotLocateSheetWhoseRecheckAsksAgainAndWhoseCloseEndsTheRequest() {
        val results = check(GeoLocationRequestType.Forced("deposit"))
        assertEquals(listOf(GeoErrorResult.FailedAndSheetOpen), results)
        // The sheet content can arrive after the result, so the test waits for it.
        geo.await { sheet.content!!.value != null }
        val content = sheet.content!!.value!!.content
        assertEquals(listOf("We Cannot Locate You", "Your location could not be determined accurately. Move to an open area and try again."),
            listOf(content.title, content.subtitle))
        // Button order matters: index 0 is Recheck and index 1 is Close, which is how the steps
        // below press them.
        assertEquals(listOf("Recheck Location" to CTA.Primary, "Close" to CTA.Secondary), content.buttons.map { it.title to it.cta })

        // Recheck shows up as a new server request, counted against the number made before the
        // press.
        val asked = geo.server.requestCount
        content.buttons[0].action("sheet")
        geo.await { geo.server.requestCount > asked && GeoAppManager.uiState.value == EventProgressState.Idle }

        // Close hides the sheet and reports SheetClosedWithFailure as the latest result.
        content.buttons[1].action("sheet")
        geo.await { sheet.content!!.value == null }
        assertEquals(GeoErrorResult.SheetClosedWithFailure, results.last())
    }

    @Test
    fun aDefaultRequestDoesNotReopenAClosedSheetAndSignedOutNoSheetOpens() {
        check(GeoLocationRequestType.Forced("deposit"))
        geo.await { sheet.content!!.value != null }
        // After the user closes the sheet, a Default request still reports FailedAndSheetOpen, yet
        // the sheet stays hidden.
        sheet.close("user")
        assertEquals(listOf(GeoErrorResult.FailedAndSheetOpen), check(GeoLocationRequestType.Default("lobby")))
        assertNull(sheet.content!!.value)

        // Once signed out, even a Forced request reports SheetClosedWithFailure and no sheet is
        // shown.
        geo.signOut()
        assertEquals(listOf(GeoErrorResult.SheetClosedWithFailure), check(GeoLocationRequestType.Forced("deposit")))
        assertNull(sheet.content!!.value)
    }
}
