package com.jalvolia.financialplatformsdk

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.FPUserBalance
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository
import com.jalvolia.financialplatformsdk.balance.FPUserWalletState
import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.lifecycle.FPLifecycleListener
import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider
import com.jalvolia.financialplatformsdk.domain.models.DKOperator
import com.jalvolia.financialplatformsdk.domain.models.DKProduct
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience
import com.jalvolia.financialplatformsdk.domain.models.ExternalBrowserPaymentTypes
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseUserData
import com.jalvolia.mobilebase.Production
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider

/**
 * The financial SDK as FinancialPlatformSdk.initialize builds it (Production, JalvoLia, casino), with the app's side as
 * small fakes: the Dashes wallet ([dashes]), login state ([auth]) and the Bifrost flag ([bifrost]). The process is
 * brought to the foreground first, as it is when the app starts. The SDK's start is process-wide (the component in
 * InjectorProvider, its lifecycle listener on ProcessLifecycleOwner, its coroutine scope) and the SDK has no teardown, so
 * each test calls [close] in @After to undo what this start did.
 */
internal class FpGraph(bifrost: Boolean = false) {
    val auth = MutableStateFlow<FPAuthEvent>(FPAuthEvent.LoggedIn("user-1"))
    var dashes: Result<Map<String, FPUserBalance>> = Result.success(wallet(10))
    @Volatile var dashesCalls = 0
    val events = CopyOnWriteArrayList<Event>()
    val manager: FinancialPlatformManager
    private val component: Any
    private val processStateBefore = process.currentState
    private val injectorBefore = runCatching { InjectorProvider.getInstance() }.getOrNull()

    init {
        // frames come as the clock moves on, not the clock with each frame: the sheets' endless progress animations would
        // otherwise keep the main looper from ever going idle (Robolectric resets this after each test)
        ShadowChoreographer.setPaused(true)
        process.currentState = Lifecycle.State.STARTED
        val repository = object : FPUserBalanceRepository {
            override val userWalletState = MutableStateFlow<FPUserWalletState>(FPUserWalletState.AwaitingRequest)
            override val activeCurrencyCode = MutableStateFlow("USD")
            override suspend fun getBalance() = dashes.also { dashesCalls++ }
            override fun refreshBalance() {}
        }
        val appHost = DKMobileBaseAppHost(name = "Casino", environment = Production(), deviceInfo = DKMobileBaseDeviceInfo("install-1", "key-1"),
            userData = DKMobileBaseUserData())
        FinancialPlatformSdk.initialize(
            application = RuntimeEnvironment.getApplication(),
            siteExperienceFlow = MutableStateFlow(DKSiteExperience("US-NJ")),
            fpsdkConfigFlow = MutableStateFlow(FPSDKConfig(appHost = appHost, product = DKProduct.CASINO, operator = DKOperator.JALVOLIA)),
            fpUserBalanceRepository = repository,
            fpAuthEventFlow = auth,
            fpRemoteConfigProvider = object : FPRemoteConfigProvider {
                override val paymentTypesForExternalBrowser: ExternalBrowserPaymentTypes? = null
            },
            trackingManager = object : TrackingManager { override fun trackEvent(event: Event) { events.add(event) } },
            featureFlags = object : FeatureFlags {
                override fun isEnabled(name: String) = bifrost && name == "PAM_Android_FinancialPlatformSDK_BalanceDrawer_Enabled"
            },
            environmentFlow = MutableStateFlow(Production()),
        )
        manager = FinancialPlatformSdk.financialPlatformManager
        component = InjectorProvider.getInstance()
    }

    private val activities = mutableListOf<ActivityController<out Activity>>()

    /** A resumed activity of the app's kind (an AppCompat theme, as the app's activities have); [close] ends it. */
    fun activity(resumed: Boolean = true): FragmentActivity =
        ended(Robolectric.buildActivity(FragmentActivity::class.java))
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .let { if (resumed) it.setup() else it.create().start() }
            .get()

    /** [controller], kept for [close] to end. */
    fun <A : Activity> ended(controller: ActivityController<A>) = controller.also { activities += it }

    /**
     * Ends the activities (their sheets' compositions with them) and runs what that leaves on the main looper for a few
     * frames: Compose's process-wide UI dispatcher would otherwise keep waiting on a frame that never comes in later tests.
     * Then puts the process lifecycle back (the SDK's listener stops the daemon and drops its network callback), takes the
     * listener off ProcessLifecycleOwner, cancels the SDK's scope and gives InjectorProvider back its earlier component.
     */
    fun close() {
        activities.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        process.currentState = maxOf(processStateBefore, Lifecycle.State.CREATED)
        process.removeObserver(component.provided<FPLifecycleListener>("provideFPLifecycleListenerProvider"))
        component.provided<Job>("providesSupervisorProvider").cancel()
        InjectorProvider::class.java.getDeclaredField("injectorInstance").apply { isAccessible = true }.set(null, injectorBefore)
    }

    /** The platform reports a network (or its loss) to the callbacks the SDK registered; waits until the SDK's connection status has it. */
    fun networkAvailable(available: Boolean = true) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { if (available) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
        val status = component.provided<ConnectionStatusManager>("provideConnectionStatusUseCaseProvider")
        waitFor { status.isConnectionAvailable.value == available }
    }

    /** Waits until the start's refreshes are done (the wallet is not asked again for 300 ms). */
    fun settled() = waitFor { dashesCalls.let { before -> Thread.sleep(300); dashesCalls == before } }

    private fun waitFor(done: () -> Boolean) {
        val until = System.nanoTime() + 15_000_000_000L
        while (!done()) { check(System.nanoTime() < until) { "timed out" }; Thread.sleep(10) }
    }

    /** An object the component holds (it does not expose these). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.provided(field: String) =
        (javaClass.getDeclaredField(field).apply { isAccessible = true }.get(this) as Provider<T>).get()

    companion object {
        val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

        fun wallet(usd: Int) = mapOf(
            "USD" to FPUserBalance("USD", usd.toBigDecimal(), usd.toBigDecimal(), BigDecimal.ZERO, BigDecimal(2), BigDecimal.ONE),
            "XPP" to FPUserBalance("XPP", BigDecimal(5), BigDecimal(5), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO),
        )
    }
}

/** A main-frame GET of [url], as a web view hands it to its client before navigating. */
internal fun webRequest(url: String) = object : android.webkit.WebResourceRequest {
    override fun getUrl() = android.net.Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** The Compose root of [this] sheet's dialog, once its window has been laid out (on a frame). */
internal fun DialogFragment.composeRoot(): ViewRootForTest? {
    fun find(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
    return find(requireDialog().window!!.decorView)
}

/** The merged semantics of what [this] sheet's dialog shows. */
internal fun DialogFragment.screen(): SemanticsNode = composeRoot()!!.semanticsOwner.rootSemanticsNode

private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
internal fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()
internal fun SemanticsNode.texts() = all().map { it.text() }.filter { it.isNotEmpty() }
internal fun SemanticsNode.clickables() = all().filter { SemanticsActions.OnClick in it.config }
internal fun SemanticsNode.click() { config[SemanticsActions.OnClick].action!!.invoke() }
