/*
 * Connects the host app's state to the account page, Dashes, financial platform and marketing
 * platform SDKs by turning config, session, authentication and geolocation flows into each SDK's
 * own types. All derived flows are collected in one IO coroutine scope owned by this object. The
 * object keeps its own authentication status flow, seeded from the authentication manager's
 * current identity and afterwards changed only by updateAuthStatus, and the Dashes and financial
 * platform auth events are derived from it. A replaying shared flow relays user interaction
 * signals. Each init method reads current config values when it is called, so config should be
 * ready first.
 */
package com.jalvolia.mobilebase.common.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.UserInfoManager
import com.jalvolia.accountplatform.accountpage.domain.model.GamingSessionTime
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageUserInfo
import com.jalvolia.accountplatform.accountpage.presentation.state.GeoStatus
import com.jalvolia.accountplatform.accountpage.sdk.APGeolocationManager
import com.jalvolia.accountplatform.accountpage.util.LocalStorage
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent
import com.jalvolia.app.AuthenticationMetadata
import com.jalvolia.app.AuthenticationStatus
import com.jalvolia.app.Environment
import com.jalvolia.app.UserInfo
import com.jalvolia.dashes.DashesSdk
import com.jalvolia.dashes.auth.DashesAuthEvent
import com.jalvolia.financialplatformsdk.FinancialPlatformSdk
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.domain.models.DKOperator
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience
import com.jalvolia.financialplatformsdk.domain.models.ExternalBrowserPaymentTypes
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.marketingplatformsdk.MarketingPlatformSdk
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Dev
import com.jalvolia.mobilebase.Odi
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.extension.toAPGeolocation
import com.jalvolia.mobilebase.common.extension.toAccountPageAppInfo
import com.jalvolia.mobilebase.common.extension.toAccountPageEnvironment
import com.jalvolia.mobilebase.common.financialplatform.CurrencyRepository
import com.jalvolia.mobilebase.common.financialplatform.FPMBRemoteConfigProvider
import com.jalvolia.mobilebase.common.financialplatform.UserBalanceRepository
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import com.jalvolia.mobilebase.common.marketingplatform.utils.initialize
import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration
import com.jalvolia.mobilebase.common.utils.applicationFlow
import com.jalvolia.mobilebase.common.utils.getApplicationName
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.onedk.redux.map
import com.jalvolia.tracking.TrackingCoordinator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*

class MobileBaseSDK(
    private val appConfigManager: AppConfigManager,
    private val appSessionManager: AppSessionManager,
    private val authenticationManager: AuthenticationManager,
    private val context: Context,
    private val trackingCoordinator: TrackingCoordinator,
    private val mobileBaseSDKConfig: MobileBaseSDKConfig,
    private val promoManagerOrchestration: PromoManagerOrchestration,
    private val geoErrorManager: IGeoErrorManager,
    private val sharedPreferences: SharedPreferences,
    private val loginSecurityManager: LoginSecurityManager,
    private val appFeatureFlags: AppFeatureFlags
) {
    // Every stateIn with SharingStarted.Eagerly below starts collecting in this scope at once and
    // keeps collecting for as long as the scope stays active.
    private val scope = CoroutineScope(Dispatchers.IO)
    // With replay = 1 a collector that subscribes late still receives the most recent interaction
    // event.
    private val _userInteractionMutableSharedFlow = MutableSharedFlow<UserInteractionEvent>(replay = 1)
    private val userInteractionFlow = _userInteractionMutableSharedFlow.asSharedFlow()
    // Seeded from the identity the authentication manager holds at construction, so a null
    // identity starts the flow as LoggedOut.
    private val _authenticationStatusMutableStateFlow = MutableStateFlow(authenticationManager.stateFlow.value.userIdentity.toAuthenticationStatus())
    private val authenticationStatusStateFlow = _authenticationStatusMutableStateFlow.asStateFlow()

    // A null receiver maps to LoggedOut; otherwise LoggedIn carries userKey, username, email,
    // visitorId and jurisAuditId in that order, the same mapping updateAuthStatus builds.
    private fun UserIdentity?.toAuthenticationStatus(): AuthenticationStatus {
        return this?.let { userIdentity ->
            AuthenticationStatus.LoggedIn(
                AuthenticationMetadata(
                    UserInfo(userIdentity.userKey, userIdentity.username, userIdentity.email, userIdentity.visitorId, userIdentity.jurisAuditId)
                )
            )
        } ?: AuthenticationStatus.LoggedOut
    }

    // Used as an expression, this when has to cover every Environment value, so a new environment
    // needs a branch here before the code compiles.
    private fun Environment.toDKMobileBaseEnvironment(): DKMobileBaseEnvironment {
        return when (this) {
            Environment.DEV -> Dev()
            Environment.ODI -> Odi()
            Environment.TEST -> Test()
            Environment.PREPROD -> Preprod()
            Environment.PROD -> Production()
        }
    }

    // Callers get a read-only view; only this class can change the status.
    fun getAuthenticationStatusStateFlow(): StateFlow<AuthenticationStatus> = authenticationStatusStateFlow

    fun getGeoErrorManager(): IGeoErrorManager {
        return geoErrorManager
    }

    // appInfo and deviceInfo are read once as current values, while environment, geolocation,
    // product, config, auth, logout and session time are passed as flows. The soft location flow
    // starts as SUCCESS with the last known location (an empty string if none), the last valid
    // site experience and isVpn false, until GeoAppManager emits.
    fun initAccountPage() {
        AccountPageSdk.initialize(
            context = context,
            appName = getApplicationName(appConfigManager).appName,
            appInfo = appConfigManager.stateFlow
                .map(scope) { appConfig ->
                    appConfig.toAccountPageAppInfo()
                }.value,
            deviceInfo = appConfigManager.stateFlow.value.deviceInfo,
            environmentFlow = appConfigManager.environmentFlow
                .map(scope) { environment ->
                    environment.toAccountPageEnvironment()
                },
            softLocationFlow = GeoAppManager.geolocationState
                .map { it.toAPGeolocation() }
                .stateIn(
                    scope,
                    SharingStarted.Eagerly,
                    APGeolocation(
                        geoStatus = GeoStatus.SUCCESS,
                        location = GeoAppManager.getLastKnownLocation() ?: "",
                        siteExperience = GeoAppManager.lastKnownValidSiteExperience(),
                        isVpn = false,
                    )
                ),
            aPGeolocationManager = object : APGeolocationManager {
                // Each account page request is forced through the geo error manager and tagged
                // "AccountPage" as its source.
                override fun requestGeolocation() {
                    geoErrorManager.requestGeolocation(GeoLocationRequestType.Forced("AccountPage"))
                }
            },
            userInfoManager = object : UserInfoManager {
                // On success the display name and avatar URL are returned; on failure only
                // isRequestFailed is set. getOrThrow cannot throw here because isSuccess was
                // checked first.
                override suspend fun getUserInfo(): AccountPageUserInfo {
                    val result = DashesSdk.dashesUserRepository.getDashesUser()
                    return if (result.isSuccess) {
                        val user = result.getOrThrow()
                        AccountPageUserInfo(isRequestFailed = false, displayName = user.displayName, avatarUrl = user.avatarUrl)
                    } else {
                        AccountPageUserInfo(isRequestFailed = true)
                    }
                }
            },
            productInfo = appConfigManager.applicationFlow.map(scope) { it.apProduct },
            eventTrackingManager = trackingCoordinator,
            accountPageConfigFlow = appConfigManager.stateFlow.map(scope) { it.accountPageConfig },
            authenticationStatusFlow = authenticationManager.authFlow,
            logoutResultFlow = authenticationManager.logoutFlow,
            gamingSessionTimeFlow = appSessionManager.getStateFlow().map(scope) { appSession ->
                if (appSession.currentSessionTime.isNullOrEmpty()) {
                    // A null or empty current session time gives the default value rather than a
                    // blank one.
                    GamingSessionTime.default
                } else {
                    // A non-empty session time is passed on together with the last login time from
                    // the same session state.
                    GamingSessionTime(
                        current = appSession.currentSessionTime ?: GamingSessionTime.default.current,
                        lastLogin = appSession.lastLoginDateTime,
                    )
                }
            },
            appStorage = object : LocalStorage {
                // The account page storage maps directly onto the injected SharedPreferences, so
                // its keys share that preferences file with the rest of the app.
                override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
                    sharedPreferences.getBoolean(key, defaultValue)

                override fun getInt(key: String, defaultValue: Int): Int =
                    sharedPreferences.getInt(key, defaultValue)

                override fun getString(key: String, defaultValue: String?): String? =
                    sharedPreferences.getString(key, defaultValue)

                // apply() updates the in-memory values at once and writes to disk in the
                // background, so a following get sees the new value.
                override fun setBoolean(key: String, value: Boolean) {
                    sharedPreferences.edit().putBoolean(key, value).apply()
                }

                override fun setInt(key: String, value: Int) {
                    sharedPreferences.edit().putInt(key, value).apply()
                }

                override fun setString(key: String, value: String) {
                    sharedPreferences.edit().putString(key, value).apply()
                }
            },
            loginSecurityManager = loginSecurityManager,
            featureFlags = appFeatureFlags
        )
    }

    // The auth event flow starts lazily as LoggedOut and tracks the real status only after Dashes
    // first collects it. The environment flow is started eagerly and seeded with the current
    // environment.
    fun initDashesSDK() {
        try {
            DashesSdk.initialize(
                appInfo = appConfigManager.stateFlow.value.appInfo,
                deviceInfo = appConfigManager.stateFlow.value.deviceInfo,
                dashesAuthEventFlow = authenticationStatusStateFlow
                    .map { authenticationStatus ->
                        if (authenticationStatus is AuthenticationStatus.LoggedIn) {
                            DashesAuthEvent.LoggedIn
                        } else {
                            DashesAuthEvent.LoggedOut
                        }
                    }
                    .stateIn(scope, SharingStarted.Lazily, DashesAuthEvent.LoggedOut),
                trackingManager = trackingCoordinator,
                environmentFlow = appConfigManager.stateFlow
                    .map { appConfig ->
                        appConfig.environment
                    }
                    .stateIn(scope, SharingStarted.Eagerly, appConfigManager.stateFlow.value.environment),
                siteExperienceFlow = appConfigManager.siteExperienceFlow
            )
        } catch (exception: IllegalArgumentException) {
            // Only IllegalArgumentException is caught and logged; any other exception thrown by
            // initialize reaches the caller.
            DkLog.e(TAG, exception.message, exception)
        }
    }

    // deeplinkHost is appended to the app host's deep link prefix in every config built here, both
    // the first one and each later one.
    fun initFinancialPlatformSDK(application: Application, deeplinkHost: String) {
        // Rebuilds the host description with the extended deep link prefix. Operator mapping:
        // JalvoLia gives JALVOLIA, GoldenNugget gives GOLDENNUGGET_CASINO, and any other operator
        // falls back to JALVOLIA.
        fun getFpSdkConfig(appConfig: AppConfigState): FPSDKConfig {
            val sdkAppHost = appConfig.appHost
            val mobileBaseAppHost = DKMobileBaseAppHost(
                version = sdkAppHost.version,
                name = sdkAppHost.name,
                deepLinkPrefix = sdkAppHost.deepLinkPrefix + deeplinkHost,
                deviceInfo = sdkAppHost.deviceInfo,
                environment = sdkAppHost.environment,
                userData = sdkAppHost.userData,
            )
            // Deposit locations come from the fixed SDK config, so they do not change when the app
            // config changes.
            val availableDepositLocations = mobileBaseSDKConfig.eligibleDepositLocations
            return FPSDKConfig(
                mobileBaseAppHost,
                availableDepositLocations,
                product = getApplicationName(appConfigManager).dkProduct,
                operator = when (appConfig.appInfo.operator) {
                    com.jalvolia.app.Operator.JalvoLia -> DKOperator.JALVOLIA
                    com.jalvolia.app.Operator.GoldenNugget -> DKOperator.GOLDENNUGGET_CASINO
                    else -> DKOperator.JALVOLIA
                }
            )
        }
        // A snapshot taken now builds the initial config, so the state flow has a value before its
        // collector runs.
        val initialAppConfig = appConfigManager.stateFlow.value
        // Each app config emission is turned into a new FPSDKConfig, and because it is started
        // eagerly the SDK sees config changes without having to subscribe first.
        val stateflow = flow {
            appConfigManager.stateFlow.collect {
                emit(getFpSdkConfig(it))
            }
        }.stateIn(scope, SharingStarted.Eagerly, getFpSdkConfig(initialAppConfig))
        // Arguments are positional, so their order must match initialize's parameter list.
        // External payment methods are read once here, with null treated as an empty set, while
        // site experience, auth and environment stay live as flows.
        FinancialPlatformSdk.initialize(
            application,
            appConfigManager.siteExperienceFlow
                .map { siteExperience ->
                    DKSiteExperience(
                        name = siteExperience.name,
                        authoritative = siteExperience.authoritative
                    )
                }
                .stateIn(scope, SharingStarted.Eagerly, DKSiteExperience(
                    appConfigManager.siteExperienceFlow.value.name,
                    appConfigManager.siteExperienceFlow.value.authoritative
                )),
            stateflow,
            UserBalanceRepository(),
            authenticationStatusStateFlow
                .map { authenticationStatus ->
                    if (authenticationStatus is AuthenticationStatus.LoggedIn) {
                        // A logged-in event passes on only the user key from the metadata.
                        FPAuthEvent.LoggedIn(authenticationStatus.authenticationMetadata.userInfo.userKey)
                    } else {
                        FPAuthEvent.LoggedOut
                    }
                }
                .stateIn(scope, SharingStarted.Lazily, FPAuthEvent.LoggedOut),
            FPMBRemoteConfigProvider(
                ExternalBrowserPaymentTypes(appConfigManager.stateFlow.value.externalPaymentMethods ?: setOf())
            ),
            trackingCoordinator,
            appFeatureFlags,
            CurrencyRepository.activeCurrencyCode,
            appConfigManager.environmentFlow
                .map { environment ->
                    environment.toDKMobileBaseEnvironment()
                }
                .stateIn(scope, SharingStarted.Eagerly, appConfigManager.environmentFlow.value.toDKMobileBaseEnvironment())
        )
    }

    // The promo service is set up only after the marketing platform SDK's initialize call has
    // returned.
    fun initMPSDK() {
        MarketingPlatformSdk.initialize(
            context = context,
            appConfig = appConfigManager,
            authenticationManager = authenticationManager,
            trackingManager = trackingCoordinator,
        )
        promoManagerOrchestration.initializeMarketingPlatformService()
    }

    // Builds the same status that toAuthenticationStatus gives. Setting LoggedOut while it is
    // already LoggedOut emits nothing, because a StateFlow ignores a value equal to its current
    // one.
    fun updateAuthStatus(identity: UserIdentity?) {
        if (identity == null) {
            _authenticationStatusMutableStateFlow.value = AuthenticationStatus.LoggedOut
        } else {
            val authenticationMetadata = AuthenticationMetadata(
                UserInfo(
                    identity.userKey,
                    identity.username,
                    identity.email,
                    identity.visitorId,
                    identity.jurisAuditId,
                )
            )

            _authenticationStatusMutableStateFlow.value = AuthenticationStatus.LoggedIn(authenticationMetadata)
        }
    }

    // Exposed read-only, so events can only enter through userInteractionDetected.
    fun getUserInteractionFlow() = userInteractionFlow

    // tryEmit does not suspend, so UI callbacks can call it directly. Every call emits the same
    // event object, and because a shared flow does not drop repeated values, collectors see each
    // call.
    fun userInteractionDetected() {
        _userInteractionMutableSharedFlow.tryEmit(UserInteractionEvent)
    }

    companion object {
        /**
         * Used as the log tag when Dashes initialization fails.
         */
        private const val TAG = "MobileBaseSDK"
    }
}
