package com.jalvolia.accountplatform

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.widget.ImageButton
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalvolia.accountplatform.analytics.APTrackingActions
import com.jalvolia.accountplatform.analytics.AccountPlatformTracker
import com.jalvolia.accountplatform.analytics.TrackingParam
import com.jalvolia.accountplatform.biometrics.BiometricAuthenticator
import com.jalvolia.accountplatform.biometrics.PreviousBiometricAttempt
import com.jalvolia.accountplatform.biometrics.UserCredentials
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.accountplatform.di.InjectorProvider
import com.jalvolia.accountplatform.util.NetworkConnectivityManager
import com.jalvolia.accountplatform.util.asPlayerLimitsURL
import com.jalvolia.mobilebase.CookieSyncBehavior
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKStandardWebViewActivity
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKStandardWebViewViewModelFactory
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.None
import com.jalvolia.mobilebase.contracts.CombinedWebViewContractImpl
import com.jalvolia.mobilebase.contracts.ContractConfig
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.launch

/**
 * The account platform's login, registration and attestation screen.
 *
 * The intent names the entry ("ApEntry"), the host ("appHost"), the operator ("operatorId") and
 * optionally "queryParamString", "hideDismissalButton", "CookieSyncBehavior" and what the
 * biometric attempt left ("previousBiometricAttempt", "nativeBiometricUI", "strongAuthKey",
 * "userCreds"). The page reports back over the JS bridge through [AccountPlatformViewModel]; the
 * screen always finishes with RESULT_OK and the outcome under "AP_RESULT" (or "WebLoadFailure").
 */
class APWebViewActivity : DKStandardWebViewActivity() {

    lateinit var accountPlatformViewModel: AccountPlatformViewModel
        private set

    lateinit var dkStandardWebViewViewModel: DKStandardWebViewViewModel
        private set

    private lateinit var apEntry: AccountPlatformEntry

    /**
     * Native side of the page's bridge contracts. A page that asks to close is treated like the
     * close button.
     */
    private val webViewContract by lazy {
        CombinedWebViewContractImpl(
            ContractConfig(
                this,
                { _, _ -> },
                InitViewModelsNoOpHandler,
                { onDismissRequested() },
                InitViewModelsEventLogger
            )
        )
    }

    override fun getLayout(): Int = R.layout.activity_ap_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        apEntry = intent.getSerializableExtra(ENTRY) as? AccountPlatformEntry ?: AccountPlatformEntry.LOGIN
        super.onCreate(savedInstanceState)
        initViewModels()

        findViewById<ImageButton>(R.id.toolbar_button)?.setOnClickListener { onDismissRequested() }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                AccountPlatformStateCollector(this@APWebViewActivity).collectAccountPlatformState()
            }
        }
        lifecycleScope.launch {
            NetworkConnectivityManager(applicationContext).use { networkConnectivityManager ->
                networkConnectivityManager.state.collect { state ->
                    NetworkConnectivityStateHandler(this@APWebViewActivity).handle(state)
                }
            }
        }

        AccountPlatformTracker.trackEvent(
            APTrackingActions.ON_CREATE,
            mapOf(
                TrackingParam.ENTRYPOINT to apEntry.name,
                TrackingParam.URL to configuration.url,
                TrackingParam.QUERY_PARAMS to dkStandardWebViewViewModel.queryParams.toString()
            )
        )
    }

    /**
     * Builds the page for the entry: the operator's login or registration page, or the player
     * limits page for attestation. The JS bridge is on for every page of the flow.
     */
    override fun createConfiguration(): DKWebViewConfiguration {
        val appHost = intent.getSerializableExtra(DKMobileBaseAppHost.APP_HOST) as DKMobileBaseAppHost
        // Attestation is started from inside the flow without an operator; the one the flow set
        // in APEnvironmentConfiguration is used then.
        val operator = intent.getSerializableExtra(OPERATOR_ID) as? DKOperator
            ?: APEnvironmentConfiguration.operatorId
        val url: URL = try {
            when (apEntry) {
                AccountPlatformEntry.LOGIN -> operator.loginURL(appHost.environment)
                AccountPlatformEntry.REGISTRATION -> operator.registrationURL(appHost.environment)
                AccountPlatformEntry.ATTESTATION -> appHost.environment.asPlayerLimitsURL
            }
        } catch (e: MalformedURLException) {
            AccountPlatformTracker.trackError(APTrackingActions.GENERATE_CONFIGURATION, e)
            throw IllegalStateException("No account platform page for $apEntry", e)
        }
        return DKWebViewConfiguration(
            url = url.toString(),
            appHost = appHost,
            webViewBridgeConfiguration = null,
            javascriptBridgePolicy = Custom(GenerateConfigurationUrlFilter),
            cookieSyncBehavior = intent.getSerializableExtra(COOKIE_SYNC_BEHAVIOR) as? CookieSyncBehavior ?: None(),
            // The account pages keep their session state in DOM storage.
            enableDomStorage = true,
            loadErrorHook = { error -> accountPlatformViewModel.handleHTTPError(error) },
        )
    }

    /**
     * The page's view model is created here, before the fragment asks for it, so the fragment
     * (activity scoped) and this screen share one instance that carries the bridge contracts.
     */
    override fun createWebViewFragmentFactory(configuration: DKWebViewConfiguration): FragmentFactory {
        dkStandardWebViewViewModel = ViewModelProvider(
            this,
            DKStandardWebViewViewModelFactory(configuration, webViewContract)
        ).get(DKStandardWebViewViewModel::class.java)
        setPageParams(dkStandardWebViewViewModel)
        return APWebViewFragmentFactory(
            configuration = configuration,
            onPageFinishedListener = APWebViewOnPageFinishedListener(apEntry)
        )
    }

    /**
     * What the page needs to know about the launch: the extra query string and the outcome of the
     * biometric attempt that preceded it.
     */
    private fun setPageParams(model: DKStandardWebViewViewModel) {
        intent.getStringExtra(QUERY_PARAM_STRING)?.takeIf { it.isNotBlank() }?.let { query ->
            val parsed = Uri.parse("?" + query.removePrefix("?"))
            parsed.queryParameterNames.forEach { name ->
                parsed.getQueryParameter(name)?.let { model.queryParams[name] = it }
            }
        }
        (intent.getSerializableExtra(PREVIOUS_BIOMETRIC_ATTEMPT) as? PreviousBiometricAttempt)?.let {
            model.pageParams[PREVIOUS_BIOMETRIC_ATTEMPT] = it.getSerializedName()
        }
        intent.getStringExtra(NATIVE_BIOMETRIC_UI)?.let { model.pageParams[NATIVE_BIOMETRIC_UI] = it }
        intent.getStringExtra(STRONG_AUTH_KEY)?.let { model.pageParams[STRONG_AUTH_KEY] = it }
    }

    private fun initViewModels() {
        dkStandardWebViewViewModel.cookieManager = CookieManager.getInstance()
        accountPlatformViewModel = ViewModelProvider(
            this,
            AccountPlatformViewModelFactory(
                dkStandardWebViewViewModel = dkStandardWebViewViewModel,
                messageDispatcher = dkStandardWebViewViewModel.messageDispatcher,
                biometricAuthenticator = BiometricAuthenticator(this, appHost),
                apWebViewSharedPreferences = APWebViewSharedPreferences(this),
                legacyWebViewContract = webViewContract,
                application = application
            )
        ).get(AccountPlatformViewModel::class.java)

        when (apEntry) {
            AccountPlatformEntry.LOGIN -> {
                accountPlatformViewModel.addLoginResultHandler()
                accountPlatformViewModel.addCredentialMessageHandlerForLogin()
                accountPlatformViewModel.addAuthenticationResultHandler()
                accountPlatformViewModel.addAttestationMessageHandler()
                val strongAuthKey = intent.getStringExtra(STRONG_AUTH_KEY)
                val userCredentials = intent.getSerializableExtra(USER_CREDENTIALS) as? UserCredentials
                if (strongAuthKey != null && userCredentials != null) {
                    accountPlatformViewModel.addStrongAuthMessageHandlerForLogin(userCredentials, strongAuthKey)
                }
            }

            AccountPlatformEntry.REGISTRATION -> {
                accountPlatformViewModel.addRegistrationResultHandler { status ->
                    AccountPlatformTracker.trackEvent(
                        APTrackingActions.LOGIN_RESULT_HANDLER,
                        mapOf(TrackingParam.RESULT to status, TrackingParam.ENTRYPOINT to apEntry.name)
                    )
                }
                accountPlatformViewModel.addCredentialMessageHandlerForRegistration()
                accountPlatformViewModel.addAttestationMessageHandler()
            }

            AccountPlatformEntry.ATTESTATION -> {
                accountPlatformViewModel.addAttestationMessageHandler()
                accountPlatformViewModel.addAuthenticationResultHandler()
            }
        }
        accountPlatformViewModel.registerNativeWebViewCallbacks()
    }

    /**
     * Close button, back at the first page, or the page asking to close: the view model decides
     * the result from the session cookies (registration asks first, attestation is declined).
     */
    private fun onDismissRequested() {
        accountPlatformViewModel.handleMessageDialog(
            apEntry,
            acceptClicked = apEntry != AccountPlatformEntry.ATTESTATION
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webViewFragment?.goBack() == true) return
        onDismissRequested()
    }

    /**
     * Lets a new authentication flow start; called whenever this screen concludes.
     */
    fun markAPSessionAsIdle() {
        if (InjectorProvider.isInitialized) {
            AccountPlatformSession().apSessionLaunchUseCase.markSessionAsIdle()
        }
    }

    companion object {
        const val ENTRY = "ApEntry"
        const val OPERATOR_ID = "operatorId"
        const val QUERY_PARAM_STRING = "queryParamString"
        const val COOKIE_SYNC_BEHAVIOR = "CookieSyncBehavior"
        const val PREVIOUS_BIOMETRIC_ATTEMPT = "previousBiometricAttempt"
        const val NATIVE_BIOMETRIC_UI = "nativeBiometricUI"
        const val STRONG_AUTH_KEY = "strongAuthKey"
        const val USER_CREDENTIALS = "userCreds"
    }
}
