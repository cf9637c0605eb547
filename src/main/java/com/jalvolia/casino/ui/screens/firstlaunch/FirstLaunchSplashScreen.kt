/*
 * Shows the first-launch landing page using the current app and product config, and sends its
 * login and sign-up requests to the app's own screens. Each completion or skip event is recorded
 * with the startup view model, and then the app navigates to the application lobby. Login and
 * sign-up results reach the page through the FDLP view model's result flow. The last page event is
 * kept in remembered state so that cold-boot reporting can end once the page reports it has
 * loaded.
 */
package com.jalvolia.casino.ui.screens.firstlaunch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.accountplatform.fdlp.FreshDownloadLandingPage
import com.jalvolia.accountplatform.fdlp.auth.FdlpAuthenticationManager
import com.jalvolia.accountplatform.fdlp.auth.domain.model.LoginResult
import com.jalvolia.accountplatform.fdlp.event.FdlpEvent
import com.jalvolia.casino.R
import com.jalvolia.gaming.common.navigation.GamingScreen
import com.jalvolia.gaming.productconfig.provider.ProductConfigViewModel
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.common.FDLPViewModel
import com.jalvolia.mobilebase.common.startup.StartupTaskResult
import com.jalvolia.mobilebase.common.startup.StartupViewModel
import com.jalvolia.mobilebase.common.startup.UserFlowType
import com.jalvolia.mobilebase.common.utils.getApplicationName
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.observability.coldboot.ReportColdBootEndedWhen
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Splash screen shown on the first app launch, hosting the fresh download landing page.
 */
@Composable
fun FirstLaunchSplashScreen(
    productConfigViewModel: ProductConfigViewModel = hiltViewModel(),
    appConfigViewModel: AppConfigViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    fdlpViewModel: FDLPViewModel = hiltViewModel(),
    startupViewModel: StartupViewModel = hiltViewModel(),
    isHolidaySplashEnabled: Boolean = false,
) {
    // Collecting as state makes the screen recompose whenever app config changes, so site
    // experience stays current.
    val appConfigState by appConfigViewModel.stateFlow.collectAsState()
    // Holds only the most recent page event, null until the first one; every event overwrites it,
    // and the cold-boot predicate below reads it.
    var pageEvent by remember { mutableStateOf<FdlpEvent?>(null) }
    // The product config state is read during composition, so its cast below must succeed when the
    // screen is first shown.
    val productConfigState by productConfigViewModel.productConfigFlow.collectAsState()
    // Holiday background when the flag is set; otherwise the standard first-launch background.
    val bgResId: Int =
        if (isHolidaySplashEnabled) {
            R.drawable.holiday_mkt_bg
        } else {
            R.drawable.fl_bg
        }

    // termsUrl is a lambda, so the terms URL is read from the flow's value only when the page asks
    // for it. bottomText is cast during composition, so a state other than ProductConfigChange
    // throws.
    FreshDownloadLandingPage(
        logo = R.drawable.logo,
        backgroundImage = bgResId,
        termsUrl = {
            URL(
                (productConfigViewModel.productConfigFlow.value as ProductConfigProvider.ProductConfigChange)
                    .activeProductConfig
                    .termsOfUse,
            )
        },
        bottomText =
            (productConfigState as ProductConfigProvider.ProductConfigChange)
                .activeProductConfig
                .nativeResponsibleGamingText
                .toString(),
        theme = DefaultTheme(),
        siteExperience = appConfigState.siteExperience.name,
        product = getApplicationName(appConfigViewModel).apProduct.name,
        defaultPromoText = stringResource(R.string.default_promotion_text),
        authenticationManager =
            object : FdlpAuthenticationManager {
                // Opens the login screen, then hands the page the shared result flow with nulls
                // removed, so collectors receive only actual login results.
                override fun login(): Flow<LoginResult> {
                    navigationViewModel.navigate(MobileBaseScreen.Login.route)
                    return fdlpViewModel.getResultFlow().filterNotNull()
                }

                override fun signUp(): Flow<LoginResult> {
                    // Sign-up opens with an empty query and returns the same filtered result flow
                    // that login uses.
                    navigationViewModel.navigate(MobileBaseScreen.Signup.withQuery(""))
                    return fdlpViewModel.getResultFlow().filterNotNull()
                }
            },
        onEvent = { event ->
            pageEvent = event
            when (event) {
                is FdlpEvent.OnPageLoad -> {
                    // No-op needed
                }

                is FdlpEvent.OnLoginComplete -> {
                    // The startup result is recorded as a passed login before navigation replaces
                    // this screen.
                    startupViewModel.fdlpComplete(
                        result = StartupTaskResult.Passed,
                        type = UserFlowType.Login,
                    )
                    navigationViewModel.navigateAndMakeRoot(GamingScreen.ApplicationLobby.route)
                }

                is FdlpEvent.OnLoginFailure -> {
                    // No-op needed
                }

                is FdlpEvent.OnSignUpComplete -> {
                    // Same as login completion, but the flow type is recorded as registration.
                    startupViewModel.fdlpComplete(
                        result = StartupTaskResult.Passed,
                        type = UserFlowType.Registration,
                    )
                    navigationViewModel.navigateAndMakeRoot(GamingScreen.ApplicationLobby.route)
                }

                is FdlpEvent.OnSignUpFailure -> {
                    // No-op needed
                }

                is FdlpEvent.OnSkip -> {
                    // Skipping records a skipped result with no user flow type, then goes to the
                    // lobby like the other completions.
                    startupViewModel.fdlpComplete(result = StartupTaskResult.Skipped)
                    navigationViewModel.navigateAndMakeRoot(GamingScreen.ApplicationLobby.route)
                }

                else -> {
                    // No-op needed
                }
            }
        },
    )

    // The predicate holds only while the latest event equals OnPageLoad, so a later event replaces
    // it and the predicate turns false again.
    ReportColdBootEndedWhen(
        predicate = { pageEvent == FdlpEvent.OnPageLoad },
        reason = "FDLP",
    )
}
