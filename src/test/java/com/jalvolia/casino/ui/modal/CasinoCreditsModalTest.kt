/*
 * Shows the casino-credits dialog for a test game and checks its texts and the launch its credits
 * button makes. Two view models go into the signed-in host's store before composing.
 * CasinoCreditViewModel's launch provider records every call into launches, and
 * FinancialPlatformAppViewModel's manager reports no balance. The modal opens in its own dialog
 * window, so dialogRoot must find the Compose root inside that window before the semantics tree
 * can be read.
 */
package com.jalvolia.casino.ui.modal

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import com.jalvolia.casino.ui.PageHost
import com.jalvolia.casino.viewModel
import com.jalvolia.casino.viewmodels.CasinoCreditViewModel_Factory
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import com.jalvolia.mobilebase.common.financialplatform.MBFinancialPlatformManager
import com.jalvolia.mobilebase.navigation.redux.action.NavigationActions
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.all
import com.jalvolia.xit.gaming.casino.core.click
import com.jalvolia.xit.gaming.casino.core.clickables
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.testGame
import com.jalvolia.xit.gaming.casino.core.texts
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J18's dialog: the app's CasinoCreditsModal with CasinoCreditViewModel over the app's launch provider (its calls recorded). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoCreditsModalTest {
    private val host = PageHost(signedIn = true)
    /**
     * Records each call made on the launch provider by name and arguments; launchCasinoCreditsGame
     * is read back after the click.
     */
    private val launches = Calls()

    @After
    fun tearDown() = host.close()

    /** The semantics tree of the dialog window the composition opened. */
    private fun dialogRoot(): androidx.compose.ui.semantics.SemanticsNode {
        // Runs the main looper's pending work so the dialog is showing before its window is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first search that returns the first view in the tree acting as a Compose root, or
        // null if there is none.
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Both !! fail the test outright when no dialog was shown or its window holds no Compose
        // content.
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.rootSemanticsNode
    }

    @Test
    fun theDialogShowsTheCreditsAndTheirExpiryAndPlayingWithThemLaunchesTheCreditsGame() {
        // The two credit amounts add up: 10.0 unrestricted plus 40.0 restricted is the $50 the
        // dialog must show as available.
        val game: Game = testGame("g1").apply {
            unrestrictedCasinoCreditAmount = 10.0
            restrictedCasinoCreditAmount = 40.0
            // The expiry shows as a short date, so "12/31/2026 23:00:00" is expected back as
            // "Expires: 12/31/26" with the time dropped.
            restrictedCasinoCreditExpiration = "12/31/2026 23:00:00"
        }
        host.viewModels.viewModel { CasinoCreditViewModel_Factory.newInstance(fake(launches), fake()) }
        // The balance stream starts at null and every other manager call returns null, so the
        // dialog has no cash balance to show.
        host.viewModels.viewModel { FinancialPlatformAppViewModel(fake<MBFinancialPlatformManager> { name, _ ->
            if (name == "getBalanceStream") MutableStateFlow<BalanceResult?>(null) else null }) }
        host.compose { CasinoCreditsModal(game, mutableMapOf("Source" to "GameInfo")) }

        val root = dialogRoot()
        val texts = root.all().flatMap { it.texts() }
        assertTrue(texts.toString(), "Expires: 12/31/26" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Casino credits available: \$50") })
        assertTrue(texts.toString(), "DEPOSIT TO PLAY WITH CASH" in texts) // no cash balance (the buttons show their labels in capitals)

        // Picks the clickable node whose subtree carries the credits label and clicks it.
        root.clickables().first { node -> node.all().any { "PLAY WITH CASINO CREDITS" in it.texts() } }.click()
        // single() fails unless exactly one launch was recorded; its three arguments are the game,
        // a context string and the props.
        val (launched, context, props) = launches.named("launchCasinoCreditsGame").single()
        assertEquals("g1" to "Launching game from CasinoCreditModel", (launched as Game).guid to context)
        // The props passed in are handed on with IsFromCreditsModal added.
        assertEquals(mapOf("Source" to "GameInfo", "IsFromCreditsModal" to true), props)
        // The click also closes the dialog by navigating up.
        assertTrue(host.navigation.actions.any { it is NavigationActions.NavigateUp })
    }
}
