package com.jalvolia.mobilebase.common.utils

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResultHandler
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import com.jalvolia.mobilebase.common.financialplatform.PermissionCheck
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel
import com.jalvolia.mobilebase.featuremanagement.viewmodel.FeatureConfigurationViewModel
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import kotlinx.coroutines.launch

/**
 * Composable that triggers either deposit or withdrawal flow based on the provided action type.
 * Handles login flow if user is not authenticated and manages navigation after flow completion.
 *
 * @param financialAction The type of financial action to perform (deposit or withdrawal)
 * @param type The deposit flow type (defaults to BASE)
 * @param rewardsRoute The route for rewards navigation
 * @param authenticationViewModel ViewModel for handling authentication state and actions
 * @param navigationViewModel ViewModel for handling navigation stack operations
 * @param financialPlatformAppViewModel ViewModel for managing financial operations
 * @param geoErrorManager Geolocation view model
 */
@Composable
fun RequestFinancialAction(
    financialAction: FinancialAction,
    type: DepositFlowType = DepositFlowType.BASE,
    rewardsRoute:String?,
    authenticationViewModel: AuthenticationViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    financialPlatformAppViewModel: FinancialPlatformAppViewModel = hiltViewModel(),
    geoErrorManager: GeoErrorViewModel = hiltViewModel(),
    featureConfigurationViewModel: FeatureConfigurationViewModel = hiltViewModel()
) {
    val view = LocalView.current
    // This composable must be hosted in a Compose dialog window, because the cast throws for any
    // other parent.
    val composeDiaglog = view.parent as DialogWindowProvider
    // Zero dim keeps the screen behind this dialog host undimmed while the flows run.
    composeDiaglog.window.setDimAmount(0f)
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val isDepositLaunched = rememberSaveable { mutableStateOf(false) }
    val isLoginLaunched = rememberSaveable { mutableStateOf(false) }

    val authState by authenticationViewModel.stateFlow.collectAsState()
    val apResult by authenticationViewModel.apResultFlow.collectAsState()
    val loginIntentLauncher = LocalAuthLauncher.current

    val geolocationState by GeoAppManager.uiState.collectAsState()

    // The Unit key sets the rewards route once each time this composable enters composition.
    LaunchedEffect(Unit) {
        financialPlatformAppViewModel.setRewardsRoute(rewardsRoute)
    }

    // Handle deposit and login flow
    LaunchedEffect(
        key1 = authState,
        geolocationState
    ) {
        // Deposit flow is launched, we just need to pop the navigation.
        if (isDepositLaunched.value) {
            // Once a flow has started, this screen only needs to be removed, whatever changed.
            navigationViewModel.popBackStack()
            return@LaunchedEffect
        }

        // User is not logged in, we need to launch login first.
        if (!authState.isLoggedIn && !isLoginLaunched.value) {
            // The flag is set before invoking the launcher, so another logged-out authState
            // emission does not open login twice. It also gates the cancel check below.
            isLoginLaunched.value = true
            loginIntentLauncher.invoke(
                APSDKEntryPoint.LOGIN,
                AuthExtras()
            )
        }

        // GeoLocation IS being checked
        if (geolocationState !is EventProgressState.Idle) {
            geoErrorManager.requestGeolocation(
                requestType = GeoLocationRequestType.Default(
                    reason = "LaunchDeposit"
                ), forceRequest = true
            )
            return@LaunchedEffect
        }

        // User is logged in, we can launch the deposit flow.
        if (authState.isLoggedIn) {
            // If no FragmentActivity is found in the context chain, no flow is launched and the
            // screen stays as is.
            getActivity(context)?.let { hostActivity ->
                coroutineScope.launch {
                    // This uses the remembered scope rather than the effect's own coroutine. A key
                    // change restarts the effect and would cancel its coroutine, but the
                    // remembered scope lasts until this composable leaves composition.
                    financialActionHandler(
                        financialAction,
                        financialPlatformAppViewModel,
                        isDepositLaunched,
                        type,
                        featureConfigurationViewModel,
                        navigationViewModel,
                        hostActivity
                    )
                }
            }
        }
    }

    // Used to detect when a user has canceled login - We pop the nav back stack
    LaunchedEffect(apResult) {
        // Only a cancel that follows a login launched here pops. A UserCancelled already held in
        // the shared flow is ignored otherwise.
        if (isLoginLaunched.value && apResult is UserCancelled) {
            popBack(navigationViewModel, financialAction)
        }
    }
}

private fun calculateDepositFlowType(type: DepositFlowType, featureConfigurationViewModel: FeatureConfigurationViewModel) : DepositFlowType
{
    // Only BALANCE depends on the feature flag, and other types pass through unchanged. BALANCE
    // with the flag missing or disabled falls back to BASE.
    if(type != DepositFlowType.BALANCE) return type;
    val balanceDrawerFeatureFlag = featureConfigurationViewModel.getFeatureFlagValue("PAM_Android_FinancialPlatformSDK_BalanceDrawer_Enabled")
    if(balanceDrawerFeatureFlag != null && balanceDrawerFeatureFlag.isEnabled()){
        return DepositFlowType.BALANCE
    }

    return DepositFlowType.BASE  // We are on the default value
}

/**
 * Suspends and triggers the appropriate financial action flow (deposit or withdraw)
 * based on the provided action type.
 */
private suspend fun financialActionHandler(financialAction: FinancialAction,
                           financialPlatformAppViewModel: FinancialPlatformAppViewModel,
                           isDepositLaunched: MutableState<Boolean>,
                           type: DepositFlowType,
                                    featureConfigurationViewModel: FeatureConfigurationViewModel,
                           navigationViewModel: NavigationViewModel,
                           activity: FragmentActivity) {
    // The flag is set before the flow starts. Any later authState or geolocation change then
    // re-runs the effect and pops instead of launching a second flow. rememberSaveable keeps it
    // across configuration changes.
    isDepositLaunched.value = true

    when (financialAction) {
        FinancialAction.DEPOSIT -> {
            val withPerms = listOf(
                PermissionCheck(
                    permission = Permission.DENY_DEPOSIT,
                    permissionType = PermissionType.DENY
                )
            )

            val result = financialPlatformAppViewModel.showDepositWithPermissions(
                permissionChecks = withPerms,
                activity = activity,
                depositConfig = DepositConfig(calculateDepositFlowType(type, featureConfigurationViewModel))
            )
            quickDepositResultHandler(
                financialPlatformAppViewModel,
                navigationViewModel,
                result
            )
        }

        FinancialAction.WITHDRAW -> {
            val withdrawResultHandler = WithdrawalResultHandler { _ -> }

            val withPerms = listOf(
                PermissionCheck(
                    permission = Permission.DENY_WITHDRAWAL,
                    permissionType = PermissionType.DENY
                )
            )

            // Back navigation for withdrawal goes through the navigateBack callback. Unlike
            // deposit, nothing is popped here after the call returns.
            financialPlatformAppViewModel.withdrawalWithPermissions(
                activity = activity,
                resultHandler = withdrawResultHandler,
                permissionChecks = withPerms,
                onDismiss = { navigationViewModel.popBackStack() }
            )
        }
    }
}

/**
 * This walks the ContextWrapper chain until a FragmentActivity is found, and returns null if the
 * chain ends without one.
 */
private fun getActivity(context: Context): FragmentActivity? {
    return when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }
}

/**
 * Pops the back stack if the current destination is the route of the given action
 */
private fun popBack(
    navigationViewModel: NavigationViewModel,
    action: FinancialAction
) {
    val navState = navigationViewModel.stateFlow.value
    val navController = navState.navController
    val currentRoute = navController?.currentBackStackEntry?.destination?.route

    // Popping only when the top destination is this action's route avoids removing an unrelated
    // screen if navigation has already moved on.
    if(currentRoute == getRoute(action)) {
        navigationViewModel.popBackStack()
    }
}

private fun quickDepositResultHandler(
    financialPlatformAppViewModel: FinancialPlatformAppViewModel,
    navigationViewModel: NavigationViewModel,
    result: DepositResult
) {
    // An embedded redirect returns early. Every other result, including a cancel, refreshes the
    // balance and pops this screen.
    when (result) {
        is DepositResult.QuickDepositCanceled -> {
            DkLog.i("OneDK", "Quick Deposit Canceled")
        }

        is DepositResult.EmbeddedDepositRedirected -> {
            // intentionally empty
            // don't refresh or navigate back
            return
        }

        else -> {
            // nothing to do or log here
        }
    }
    financialPlatformAppViewModel.refreshBalance()
    navigationViewModel.popBackStack()
}


private fun getRoute(financialAction: FinancialAction): String = when (financialAction) {
    FinancialAction.DEPOSIT -> {
        MobileBaseScreen.DepositView.route
    }

    FinancialAction.WITHDRAW -> {
        MobileBaseScreen.WithdrawView.route
    }
}
