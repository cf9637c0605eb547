package com.jalvolia.financialplatformsdk

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.balance.FPUserBalance
import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository
import com.jalvolia.financialplatformsdk.balance.FPUserWalletState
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
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

/**
 * The financial SDK as FinancialPlatformSdk.initialize builds it (Production, JalvoLia, casino), with the app's side as
 * small fakes: the Dashes wallet ([dashes]), login state ([auth]) and the Bifrost flag ([bifrost]). The process is
 * brought to the foreground first, as it is when the app starts.
 */
internal class FpGraph(bifrost: Boolean = false) {
    val auth = MutableStateFlow<FPAuthEvent>(FPAuthEvent.LoggedIn("user-1"))
    var dashes: Result<Map<String, FPUserBalance>> = Result.success(wallet(10))
    var dashesCalls = 0
    val events = mutableListOf<Event>()
    val manager: FinancialPlatformManager

    init {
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
    }

    companion object {
        /** A resumed activity of the app's kind (an AppCompat theme, as the app's activities have). */
        fun activity(resumed: Boolean = true): FragmentActivity =
            Robolectric.buildActivity(FragmentActivity::class.java)
                .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
                .let { if (resumed) it.setup() else it.create().start() }
                .get()

        val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

        fun wallet(usd: Int) = mapOf(
            "USD" to FPUserBalance("USD", usd.toBigDecimal(), usd.toBigDecimal(), BigDecimal.ZERO, BigDecimal(2), BigDecimal.ONE),
            "XPP" to FPUserBalance("XPP", BigDecimal(5), BigDecimal(5), BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO),
        )
    }
}
