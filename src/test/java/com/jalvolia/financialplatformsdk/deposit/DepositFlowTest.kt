package com.jalvolia.financialplatformsdk.deposit

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.jalvolia.financialplatformsdk.FpGraph
import com.jalvolia.financialplatformsdk.deposit.fragment.EmbeddedDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.deposit.fragment.SuccessfulSecureDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter.Destination
import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppManager
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.CriticalSdks
import com.jalvolia.tracking.manager.omnom.event.EventProps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DepositFlowTest {
    private val graph = FpGraph()
    private val activity = graph.activity()
    private val collectors = CoroutineScope(Job() + Dispatchers.Unconfined)

    @After
    fun tearDown() {
        collectors.cancel()
        graph.close()
    }

    private fun Flow<DepositResult>.results() = CopyOnWriteArrayList<DepositResult>().also { results ->
        collectors.launch { collect { results.add(it) } }
    }

    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun aRedirectFromTheSheetEndsTheDepositAndTellsTheAppWhereToGo() {
        graph.networkAvailable()
        val events = CopyOnWriteArrayList<FPEvent>().also { events ->
            collectors.launch { graph.manager.events.collect { events.add(it) } }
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

        graph.networkAvailable()
        val paused = graph.activity(resumed = false)
        val notResumed = graph.manager.showDeposit(paused).results()
        idleMainUntil { notResumed.isNotEmpty() }
        assertEquals(listOf(DepositResult.DepositActivityNotResumedError), notResumed)

        graph.manager.showDeposit(activity).results()
        idleMainUntil { fragment(EMBEDDED) != null }
        val second = graph.manager.showDeposit(activity).results()
        idleMainUntil { second.isNotEmpty() }
        assertEquals(listOf(DepositResult.DepositAlreadyInProgress), second)
    }

    /** The secure deposit sheet opened by the router the deposit flow uses, its results collected. */
    private fun secureDepositForResults() = CopyOnWriteArrayList<SecureDepositResult>().also { results ->
        FinancialPlatformRouter().navigateForResult(Destination.SecureDeposit(null), {
            results.add(it.getParcelable("FP SDK Secure Deposit Result", SecureDepositResult::class.java)!!)
        }, activity)
    }

    /** The merged semantics of what [this] sheet's dialog shows. */
    private fun DialogFragment.screen(): SemanticsNode {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        return find(requireDialog().window!!.decorView)!!.semanticsOwner.rootSemanticsNode
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()
    private fun SemanticsNode.texts() = all().map { it.text() }.filter { it.isNotEmpty() }
    private fun SemanticsNode.clickables() = all().filter { SemanticsActions.OnClick in it.config }
    private fun SemanticsNode.click() { config[SemanticsActions.OnClick].action!!.invoke() }

    private fun successSheet() = fragment(SUCCESS) as? SuccessfulSecureDepositBottomSheetDialogFragment

    /** The success sheet once its content is on screen. */
    private fun shownSuccessSheet(): SuccessfulSecureDepositBottomSheetDialogFragment {
        idleMainUntil(16) { successSheet()?.run { isResumed && "Done" in screen().texts() } == true }
        return successSheet()!!
    }

    /** The origins the SDK tracked for closing the success sheet. */
    private fun dismissOrigins() = graph.events.mapNotNull { (it as EventProps).props["DismissOrigin"] }

    /** A secure deposit sheet brought back after process death (no SDK graph) fails at once and closes. */
    @Test
    fun aSecureDepositSheetWithoutTheSdkFailsTheDeposit() {
        val injector = InjectorProvider::class.java.getDeclaredField("injectorInstance").apply { isAccessible = true }
        val sdk = injector.get(null)
        injector.set(null, null)
        try {
            val results = secureDepositForResults()
            idleMainUntil { results.isNotEmpty() && fragment(SECURE) == null }
            assertEquals(listOf(SecureDepositResult.SecureDepositFailed(message = "SDK was not initialized before usage, likely due to process death")), results)
        } finally {
            injector.set(null, sdk)
        }
    }

    @Test
    fun theSuccessSheetShowsTheAmountAndTransactionAndDoneClosesIt() {
        FinancialPlatformRouter().navigate(Destination.SuccessfulSecureDeposit(SuccessfulDepositTransaction("t-9", 25.5, "USD")), activity)
        val sheet = shownSuccessSheet()

        assertTrue(sheet.screen().texts().containsAll(listOf("Deposit Successful", "$25.50", "t-9")))
        sheet.screen().clickables().single { it.text() == "Done" }.click()

        idleMainUntil { successSheet() == null }
        assertEquals(listOf("done button"), dismissOrigins())
    }

    @Test
    fun aSuccessSheetClosedFromOutsideIsTrackedAsSuch() {
        FinancialPlatformRouter().navigate(Destination.SuccessfulSecureDeposit(SuccessfulDepositTransaction("t-9", 25.5, "USD")), activity)
        shownSuccessSheet().requireDialog().cancel()

        idleMainUntil { successSheet() == null }
        assertEquals(listOf("click outside modal"), dismissOrigins())
    }

    /**
     * J31: the app's financial manager (as MobileBaseModule makes it, once the start has the SDK ready) takes the SDK's
     * redirect events to their screens in place of the current one; a rewards redirect needs the app's rewards route.
     */
    @Test
    fun aRedirectFromTheSheetTakesTheAppToThatScreenOnceItKnowsTheRoute() {
        graph.networkAvailable()
        val controller = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "lobby") {
                composable("lobby") {}
                composable("rewards") {}
            }
        }
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, method, _ ->
            if (method.name == "getStateFlow") MutableStateFlow(NavigationState(controller)) else throw UnsupportedOperationException(method.name)
        } as NavigationManager
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MBPermissionsManager::class.java, AuthenticationManager::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        }
        @Suppress("UNCHECKED_CAST")
        val ready = CriticalSdks::class.java.getDeclaredField("initializedSdks").apply { isAccessible = true }.get(CriticalSdks) as MutableSet<Sdk>
        val readyBefore = CriticalSdks.isInitialized(Sdk.fpSdk)
        CriticalSdks.onInitialized(Sdk.fpSdk)
        try {
            val app = FinancialPlatformAppManager(unused as MBPermissionsManager, unused as AuthenticationManager, collectors, navigation)
            val events = CopyOnWriteArrayList<FPEvent>().also { events ->
                collectors.launch { graph.manager.events.collect { events.add(it) } }
            }
            fun redirect(message: String) {
                val results = graph.manager.showDeposit(activity).results()
                idleMainUntil { fragment(EMBEDDED) != null }
                (fragment(EMBEDDED) as EmbeddedDepositBottomSheetDialogFragment).embeddedDepositViewModel.messageDispatcher
                    .dispatch("""{"name":"$message","payloadJson":""}""", null)
                idleMainUntil { results.isNotEmpty() && fragment(EMBEDDED) == null }
            }

            redirect("REDIRECT_TO_REWARDS")
            idleMainUntil { events.isNotEmpty() }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("lobby", controller.currentDestination?.route)

            app.setRewardsRoute("rewards")
            redirect("REDIRECT_TO_REWARDS")
            idleMainUntil { controller.currentDestination?.route == "rewards" }
            assertEquals(listOf("rewards"), controller.currentBackStack.value.mapNotNull { it.destination.route })
        } finally {
            if (!readyBefore) ready.remove(Sdk.fpSdk)
        }
    }

    private companion object {
        const val EMBEDDED = "FP SDK Embedded Deposit WebView"
        const val SECURE = "FP SDK Secure Deposit WebView"
        const val SUCCESS = "FP SDK Successful Secure Deposit Bottomsheet"
        const val GENERIC = "generic webview fragment"
    }
}
