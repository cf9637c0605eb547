/*
 * Builds the shared global header in Compose. OneDkTopAppBar collects state from auth, app config,
 * notifications, geolocation, balance and the ConfigProvider, and turns it into UserInfo,
 * BalanceData, NotificationData and ChannelSwitcherData. It then gets a GlobalHeaderViewModel
 * through getInstance. That view model is built by a factory from the first values only, so each
 * later change reaches the header as an action dispatched to its store by a LaunchedEffect keyed
 * on that value. getInstance also wires the tap callbacks to login, navigation and logging, and
 * the store is then provided to the GlobalHeaderView content.
 */
package com.jalvolia.mobilebase.common.ui.navigation.top

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.Environment
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import com.jalvolia.mobilebase.common.notification.NotificationViewModel
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.observability.trackers.MbTrackingViewModel
import com.jalvolia.onedk.GlobalHeaderActions
import com.jalvolia.onedk.GlobalHeaderCallbacks
import com.jalvolia.onedk.GlobalHeaderViewModel
import com.jalvolia.onedk.GlobalHeaderViewModelFactory
import com.jalvolia.onedk.LocalOneDkStore
import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.balance.Currency
import com.jalvolia.onedk.channelswitcher.AppName
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.notification.NotificationData
import com.jalvolia.onedk.profile.GeoLocationStatus
import com.jalvolia.onedk.profile.UserInfo
import com.jalvolia.onedk.redux.StoreProvider
import com.jalvolia.onedk.routing.DeeplinkDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.jalvolia.onedk.GlobalHeaderView

// Content lambda that renders the global header
internal val globalHeaderContent: @Composable () -> Unit = { GlobalHeaderView() }

/**
 * Each view model parameter defaults to a Hilt instance, so callers normally pass only the
 * ConfigProvider.
 */
@Composable
fun OneDkTopAppBar(
    configProvider: ConfigProvider,
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    appConfigViewModel: AppConfigViewModel = hiltViewModel(),
    notificationViewModel: NotificationViewModel = hiltViewModel(),
    financialPlatformAppViewModel: FinancialPlatformAppViewModel = hiltViewModel()
) {
    // Each collectAsState here recomposes this function, and refreshes any derivedStateOf that
    // reads it, whenever its flow emits.
    val authState = authenticationViewModel.stateFlow.collectAsState()

    val appConfigState = appConfigViewModel.stateFlow.collectAsState()

    val notificationCount = notificationViewModel.notificationCount.collectAsState()

    // Seeded once with the count at first composition. Later counts go to the store through the
    // effect keyed on notificationCount and never update this state.
    val notificationData = remember { mutableStateOf(NotificationData(numberOfUnseenNotifications = notificationCount.value)) }

    val config = configProvider.stateFlow.collectAsState()

    val geoLocationUiState = GeoAppManager.uiState.collectAsState()
    val geoLocationStateStatus = GeoAppManager.locationState.collectAsState()

    // Remembered without keys because derivedStateOf recomputes by itself whenever the geolocation
    // states it reads change.
    val oneDkGeoLocationStatus = remember {
        derivedStateOf {
            // Progress wins: Busy or UIUpdate gives LOADING whatever the location status.
            // Otherwise a true status gives SUCCESS and a false one gives WARNING.
            if (geoLocationUiState.value is EventProgressState.Busy ||
                geoLocationUiState.value is EventProgressState.UIUpdate
            ) {
                GeoLocationStatus.LOADING
            } else if (geoLocationStateStatus.value.status) {
                GeoLocationStatus.SUCCESS
            } else {
                GeoLocationStatus.WARNING
            }
        }
    }
    // The keys are State holders, which keep their identity across recompositions, so the lambda
    // is built once and reads the current values each time it runs.
    val getAvatarUrl = remember(authState, appConfigState) {
        {
            // A null or empty username yields an empty URL. Otherwise the profile folder gets a
            // Test suffix outside PROD. For example, username sam in DEV ends in
            // UserProfileTest/Large/sam.jpeg, and in PROD it ends in UserProfile/Large/sam.jpeg.
            if (!authState.value.userIdentity?.username.isNullOrEmpty()) {
                "https://s3.amazonaws.com/UserProfile${
                    if (appConfigState.value.environment != Environment.PROD) {
                        "Test"
                    } else {
                        ""
                    }
                }/Large/${authState.value.userIdentity?.username}.jpeg"
            } else {
                ""
            }
        }
    }

    // Rebuilt whenever auth, geolocation or config state changes, or the environment changes
    // through getAvatarUrl. The brand partner and responsible gaming URLs are filled only in
    // ImageOnly mode and stay empty in TitleOnly mode.
    val userInfo = remember {
        derivedStateOf {
            UserInfo(
                userKey = "",
                userName = authState.value.userIdentity?.username ?: "",
                avatarUrl = getAvatarUrl(),
                isLoggedIn = authState.value.userIdentity != null,
                geolocationStatus = oneDkGeoLocationStatus.value,
                brandPartnerAssetURL = if (config.value.oneDkTitleViewMode == OneDkTitleViewMode.ImageOnly) config.value.brandPartnerUrl else "",
                responsibleGamingURL = if (config.value.oneDkTitleViewMode == OneDkTitleViewMode.ImageOnly) config.value.responsibleGamingUrl else ""
            )
        }
    }

    val financialPlatformAppState = financialPlatformAppViewModel.balanceStream.collectAsState()

    val balanceData = remember {
        // Any result other than BalanceResult.Balance shows 0.0 USD. A currency code that
        // matches no Currency constant shows USD.
        derivedStateOf {
            (financialPlatformAppState.value as? BalanceResult.Balance)?.let {
                BalanceData(
                    balance = it.playableAmount.toDouble(),
                    currency = Currency.values().firstOrNull { c -> c.name == it.currencyCode } ?: Currency.USD,
                )
            }
                ?: BalanceData(
                    balance = 0.0,
                    currency = Currency.USD,
                )
        }
    }

    // Built once at first composition from the config's app name and logo rounding and the
    // environment's web host. An ODI environment throws here, later changes do not rebuild it, and
    // no effect below dispatches it.
    val channelSwitcherData =
        remember {
            mutableStateOf(
                ChannelSwitcherData(
                    appName = config.value.appName,
                    webHostBaseUrl = appConfigState.value.environment.oneDKWebHostBaseUrl,
                    shouldRoundLogoCorners = config.value.shouldRoundLogoCorners,
                )
            )
        }

    val showBalance = remember { mutableStateOf(true) }

    // Called on every recomposition, but viewModel returns the instance already held by the
    // current ViewModelStoreOwner. The factory and these arguments therefore take effect only on
    // first creation, and the LaunchedEffects below push later changes.
    val instance =
        GlobalHeaderViewModel.getInstance(
            config = config.value,
            userInfo = userInfo.value,
            balanceData = balanceData.value,
            notificationData = notificationData.value,
            channelSwitcherData = channelSwitcherData.value,
            showBalance = showBalance.value,
            host = appConfigState.value.appHost,
            navigationViewModel = navigationViewModel
        )

    // Each LaunchedEffect runs once on entering composition and again whenever its key changes, so
    // the store gets the initial value as well as every change.
    LaunchedEffect(userInfo.value) {
        instance.store.dispatch(GlobalHeaderActions.SetUserInfo(userInfo = userInfo.value))
    }

    // Resends the user info with both URLs recomputed from the new config by the same ImageOnly
    // rule. Switching to TitleOnly therefore clears them in the store.
    LaunchedEffect(config.value) {
        instance.store.dispatch(GlobalHeaderActions.SetUserInfo(userInfo = userInfo.value.copy(
            brandPartnerAssetURL = if (config.value.oneDkTitleViewMode == OneDkTitleViewMode.ImageOnly) config.value.brandPartnerUrl else "",
            responsibleGamingURL = if (config.value.oneDkTitleViewMode == OneDkTitleViewMode.ImageOnly) config.value.responsibleGamingUrl else "",
        )))
    }

    // Dispatches the derived balance, including the 0.0 USD fallback when the stream holds no
    // Balance result.
    LaunchedEffect(balanceData.value) {
        instance.store.dispatch(GlobalHeaderActions.SetBalanceData(balanceData = balanceData.value))
    }

    // The site experience is passed as its enum constant name.
    LaunchedEffect(appConfigState.value.siteExperience) {
        instance.store.dispatch(GlobalHeaderActions.UpdateGeoLocation(appConfigState.value.siteExperience.name))
    }

    // Keyed on the title string alone, so other config changes do not resend it.
    LaunchedEffect(config.value.title) {
        instance.store.dispatch(GlobalHeaderActions.SetPageTitle(config.value.title))
    }

    // Passes the latest count to copy on the remembered notification data, which itself still
    // holds the first-composition count.
    LaunchedEffect(notificationCount.value) {
        instance.store.dispatch(GlobalHeaderActions.SetNotificationData(notificationData = notificationData.value.copy(notificationCount.value)))
    }

    // Provides the store and draws the global header inside it.
    StoreProvider(LocalOneDkStore, instance.store, globalHeaderContent)
}

/**
 * Supplies the initial values for the header view model. mbTrackingViewModel defaults to a Hilt
 * instance, and OneDkTopAppBar passes its own navigationViewModel.
 */
@Composable
private fun GlobalHeaderViewModel.Companion.getInstance(
    config: OneDkAppBarConfig,
    userInfo: UserInfo,
    balanceData: BalanceData,
    notificationData: NotificationData,
    channelSwitcherData: ChannelSwitcherData,
    showBalance: Boolean,
    host: DKMobileBaseAppHost,
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    mbTrackingViewModel: MbTrackingViewModel = hiltViewModel(),
): GlobalHeaderViewModel {
    val context = LocalContext.current

    // Keyed on config, so the logging wrapper calls the responsible gaming handler of the config
    // it was built with.
    val onResponsibleGamingTapped = remember(config) {
        {
            DkLog.i("OneDK", "*** Responsible Gaming tapped ****")
            config.onResponsibleGamingTapped()
        }
    }
    // Built again on each call, but the factory uses these callbacks only when it runs, which is
    // on first creation of the view model.
    val globalHeaderCallbacks =
        GlobalHeaderCallbacks(
            onLoginTapped = {
                DkLog.i("OneDk", "*** Login tapped")
                AuthLauncher.launchLogin()
            },
            onBalanceTapped = {
                DkLog.i("OneDK", "*** balance tapped ****")
                CoroutineScope(Dispatchers.Main).launch {
                    // Starts a new coroutine on the main dispatcher to open the deposit screen
                    // with the BALANCE flow type. The profile and bell taps navigate straight to
                    // the config routes, and the channel switcher and trackable event callbacks
                    // only log.
                    navigationViewModel.navigate(
                        MobileBaseScreen.DepositView.withFlowType(
                            DepositFlowType.BALANCE
                        )
                    )
                }
            },
            onProfileTapped = {
                DkLog.i("OneDK", "*** profile tapped ****")
                navigationViewModel.navigate(config.accountRoute)
            },
            onNotificationBellTapped = {
                DkLog.i("OneDK", "*** notification tapped ****")
                navigationViewModel.navigate(config.notificationRoute)
            },
            onChannelSwitcherTapped = {
                DkLog.i("OneDK", "*** channel switcher tapped ****")
            },
            onTrackableEvent = { event: Map<String, String> ->
                DkLog.i("OneDK", "*** event: $event")
            },
            onResponsibleGamingTapped = onResponsibleGamingTapped
        )

    // TitleOnly starts the header with config.title, and ImageOnly starts it with an empty page
    // title.
    val pageTitle =
        if (config.oneDkTitleViewMode == OneDkTitleViewMode.TitleOnly) {
            config.title
        } else {
            ""
        }

    // Created from the current context on every call, though the factory uses it only on first
    // creation.
    val deeplinkDispatcher = DeeplinkDispatcher(context)

    // GNOG gets no experiment flags, and every other app name turns on the channel changer flag.
    val displayFlags = if (config.appName == AppName.GNOG) emptyMap() else { mapOf("AndroidOneDkChannelChangerEnabled" to "Enabled") }

    // remoteConfig is always passed as an empty map.
    val header =
        viewModel<GlobalHeaderViewModel>(
            factory =
            GlobalHeaderViewModelFactory(
                trackingCoordinator = mbTrackingViewModel,
                callbacks = globalHeaderCallbacks,
                userInfo = userInfo,
                balanceData = balanceData,
                notificationData = notificationData,
                channelSwitcherData = channelSwitcherData,
                pageTitle = pageTitle,
                appHost = host,
                deepLinkDispatcher = deeplinkDispatcher,
                experiments = displayFlags,
                remoteConfig = emptyMap()
            )
        )

    return header
}
