package com.jalvolia.casino.di.providers

import android.app.Application
import com.jalvolia.casino.RecordingNavigation
import com.jalvolia.casino.casinoDomain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J27's web-view modal links: the app's WebViewLauncherImpl (casino domain, navigation manager) builds the modal's route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewLauncherImplTest {
    @Test
    fun aCasinoPathOrAWholeUrlOpensTheModalRouteWithTheUrlAsOneSegment() {
        val navigation = RecordingNavigation()
        val launcher = WebViewLauncherImpl_Factory.newInstance(casinoDomain(), navigation.manager)

        launcher.openWebViewPopup("Rollover", "/help/rollover?tab=1")
        launcher.openUrlWebViewPopup("https://help.example/terms", null)

        assertEquals(listOf("casino_web_view_modal/https%3A%2F%2Fwww.samplebrand.com%2Fhelp%2Frollover%3Ftab%3D1?title=Rollover",
            "casino_web_view_modal/https%3A%2F%2Fhelp.example%2Fterms"), navigation.links())
    }
}
