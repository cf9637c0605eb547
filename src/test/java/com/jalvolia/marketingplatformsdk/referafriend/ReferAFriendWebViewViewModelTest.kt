/*
 * Checks that the refer-a-friend view model, created for the casino product, publishes a web
 * configuration whose URL is that product's refer page. It also checks that invoking the
 * configuration's load-error hook puts an error message into the view model's state.
 */
package com.jalvolia.marketingplatformsdk.referafriend

import com.jalvolia.marketingplatformsdk.MpGraph
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.referafriend.domain.model.ReferAFriendMessage
import com.jalvolia.marketingplatformsdk.referafriend.presentation.viewmodel.ReferAFriendWebViewViewModel
import com.jalvolia.mobilebase.results.UnknownError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReferAFriendWebViewViewModelTest {
    @Test
    fun theReferPageOfTheProductLoadsAndALoadFailureIsShownAsAnError() {
        // The graph is built only for its setup; create is then called without a reference to it.
        MpGraph()
        val refer = ReferAFriendWebViewViewModel.create(MPProduct.Casino)

        // The configuration is published after the main looper runs, so the looper is idled until
        // it appears.
        idleMainUntil { refer.state.value.webConfiguration != null }
        val configuration = refer.state.value.webConfiguration!!
        assertEquals("https://casino.brandalpha.com/refer", configuration.url)

        configuration.loadErrorHook!!.invoke(UnknownError)

        assertTrue(refer.state.value.currentMessage is ReferAFriendMessage.Error)
    }
}
