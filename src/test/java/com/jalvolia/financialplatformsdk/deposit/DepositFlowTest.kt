package com.jalvolia.financialplatformsdk.deposit

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import com.jalvolia.financialplatformsdk.FpGraph
import com.jalvolia.financialplatformsdk.deposit.fragment.EmbeddedDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetwork
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DepositFlowTest {
    private val graph = FpGraph()
    private val activity = FpGraph.activity()

    @After
    fun tearDown() {
        FpGraph.process.currentState = Lifecycle.State.CREATED
    }

    /** The platform reports a network to the callbacks the SDK registered when the app came to the foreground. */
    private fun networkAvailable() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    private fun Flow<DepositResult>.results() = CopyOnWriteArrayList<DepositResult>().also { results ->
        CoroutineScope(Dispatchers.Unconfined).launch { collect { results.add(it) } }
    }

    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun aRedirectFromTheSheetEndsTheDepositAndTellsTheAppWhereToGo() {
        networkAvailable()
        val events = CopyOnWriteArrayList<FPEvent>().also { events ->
            CoroutineScope(Dispatchers.Unconfined).launch { graph.manager.events.collect { events.add(it) } }
        }
        val results = graph.manager.showDeposit(activity).results()
        idleMainUntil { fragment(EMBEDDED) != null }

        (fragment(EMBEDDED) as EmbeddedDepositBottomSheetDialogFragment).embeddedDepositViewModel.messageDispatcher
            .dispatch("""{"name":"REDIRECT_TO_REWARDS","payloadJson":""}""", null)

        idleMainUntil { results.isNotEmpty() && events.isNotEmpty() }
        assertEquals(listOf(DepositResult.EmbeddedDepositRedirected("REDIRECT_TO_REWARDS")), results)
        assertEquals(listOf(FPEvent.OnOpenRewards), events)
    }

    @Test
    fun aDepositNeedsAConnectionAResumedActivityAndNoOtherDepositRunning() {
        val offline = graph.manager.showDeposit(activity).results()
        idleMainUntil { offline.isNotEmpty() }
        assertEquals(listOf(DepositResult.DepositConnectionError), offline)

        networkAvailable()
        val paused = FpGraph.activity(resumed = false)
        val notResumed = graph.manager.showDeposit(paused).results()
        idleMainUntil { notResumed.isNotEmpty() }
        assertEquals(listOf(DepositResult.DepositActivityNotResumedError), notResumed)

        graph.manager.showDeposit(activity).results()
        idleMainUntil { fragment(EMBEDDED) != null }
        val second = graph.manager.showDeposit(activity).results()
        idleMainUntil { second.isNotEmpty() }
        assertEquals(listOf(DepositResult.DepositAlreadyInProgress), second)
    }

    private companion object {
        const val EMBEDDED = "FP SDK Embedded Deposit WebView"
    }
}
