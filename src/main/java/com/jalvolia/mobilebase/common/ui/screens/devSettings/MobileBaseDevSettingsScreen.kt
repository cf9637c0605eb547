/*
 * Builds a scrollable developer settings screen whose rows read from the app config and
 * authentication view models and send user choices back to them. Both view models expose a
 * stateFlow collected as Compose state, so a change made through one of their methods recomposes
 * the rows showing the new value. Menu rows only call navigate on the navigation view model with a
 * route, while buttons and switches call view model methods or platform services directly. Local
 * remembered state covers only things the view models do not hold: which dropdown is open and the
 * displayed biometric switch value.
 */
package com.jalvolia.mobilebase.common.ui.screens.devSettings

import android.app.ActivityManager
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.Environment
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_14
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationViewModel
import com.jalvolia.mobilebase.common.ui.components.ButtonState
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingButtonItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingDropDownItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsButtonItemBuilder
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsDropDownItemBuilder
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsHeader
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsMenuItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsMenuItemBuilder
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsSwitchBuilder
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsToggleItem
import com.jalvolia.mobilebase.common.ui.components.devsettings.MenuItemPosition
import com.jalvolia.mobilebase.common.utils.saveLogsToFile
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.common.util.crashApp
import com.jalvolia.onedk.style.spacing_26
import com.jalvolia.tracking.util.TrackingHelper

/**
 * Each view model defaults to hiltViewModel(), so a caller may pass its own instances, while the
 * normal call with no arguments takes them from the current navigation scope.
 */
@Composable
fun MobileBaseDevSettings(
    appConfigViewModel: AppConfigViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    authenticationViewModel: AuthenticationViewModel = hiltViewModel()
) {
    // Collected with collectAsState, so every emission of the config stateFlow recomposes this
    // screen and refreshes values such as the selected site experience and environment.
    val appConfigState by appConfigViewModel.stateFlow.collectAsState()
    // Open and closed flags for the two dropdowns are remembered across recompositions and handed
    // to the dropdown items, and each menu entry's onClick sets its flag back to false to close
    // the menu after a choice.
    val isSiteXpExpanded = remember { mutableStateOf(false) }
    val isEnvironmentDropdownExpanded = remember { mutableStateOf(false) }
    // Every Environment enum constant becomes a dropdown entry in declaration order, rebuilt on
    // each recomposition.
    val environmentOptions = Environment.values().toList()
    val authState by authenticationViewModel.stateFlow.collectAsState()
    // The initial value is read from the view model only once, when this state is first
    // remembered, and after that the switch shows this local copy rather than re-reading
    // bioMetricsUserEnablement.
    val bioMetricsState = remember { mutableStateOf(authenticationViewModel.bioMetricsUserEnablement) }
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // SOLO is shared by most single rows, and the Geo Sdk pair uses TOP and BOTTOM instead.
    val menuItemPosition = MenuItemPosition.SOLO

    Surface(
        Modifier
            .background(dkColors.background)
    ) {
        // verticalScroll with a remembered scroll state keeps the scroll offset across
        // recompositions as the long column of rows changes.
        Column(
            modifier = Modifier
                .padding(spacingDimensions.medium, spacingDimensions.small)
                .background(dkColors.background)
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {

            DevSettingsHeader(
                "Overrides",
                regularTypography.display2
            )
            // The shown value joins the current site experience name with the override flag, for
            // example a name of X with siteExperienceOverride true shows "X (Override ON)".
            DevSettingsDropDownItemBuilder(
                DevSettingDropDownItem(
                    title = "Site Experience",
                    value = "${appConfigState.siteExperience.name}${if (appConfigState.siteExperienceOverride) " (Override ON)" else " (Override OFF)"}",
                    isDropdownExpand = isSiteXpExpanded,
                    helperText = "*Reload not required\nPlease use Location Override to best simulate switching Site Experience.",
                    label = "Selected Site Experience*",
                    dropDownMenuItem = {
                        val options = listOf("Override Off").plus(appConfigState.overrideSiteExperienceOptions)
                        options.forEachIndexed { index, item ->
                            DropdownMenuItem(
                                text = {
                                    Text(item, fontSize = text_size_14)
                                },
                                onClick = {
                                    // The first entry ("Override Off") clears the override
                                    if (index == 0) {
                                        appConfigViewModel.overrideSiteExperience(null)
                                    } else {
                                        appConfigViewModel.overrideSiteExperience(item)
                                    }
                                    isSiteXpExpanded.value = false
                                }
                            )
                        }
                    }
                )
            )
            // The helper text marks this choice as needing a reload, while the site experience
            // override above does not.
            DevSettingsDropDownItemBuilder(
                DevSettingDropDownItem(
                    title = "Application Environment",
                    value = appConfigState.environment.name,
                    isDropdownExpand = isEnvironmentDropdownExpanded,
                    helperText = "*Reload required",
                    label = "Selected Environment*",
                    dropDownMenuItem = {
                        environmentOptions.forEach { item ->
                            DropdownMenuItem(
                                text = {
                                    Text(item.name, fontSize = text_size_14)
                                },
                                onClick = {
                                    appConfigViewModel.updateEnvironment(item)
                                    isEnvironmentDropdownExpanded.value = false
                                }
                            )
                        }
                    }
                )
            )

            // Each navigation row below does nothing but pass a fixed MobileBaseScreen route
            // string to navigate.
            DevSettingsHeader("Remote Config")

            DevSettingsMenuItemBuilder(
                DevSettingsMenuItem("Feature Flag List", position = menuItemPosition) {
                    navigationViewModel.navigate(MobileBaseScreen.ApplicationFeatureList.route)
                }
            )

            DevSettingsHeader("Location")
            DevSettingsMenuItemBuilder(
                DevSettingsMenuItem("Geo Location Override", position = menuItemPosition) {
                    navigationViewModel.navigate(MobileBaseScreen.GeoSdkLocationOverride.route)
                }
            )
            DevSettingsHeader("Debug")

            // Switch state comes from appConfigState, so the toggle reflects whatever value the
            // view model stores after updateShowDebugUI runs and the flow emits.
            DevSettingsSwitchBuilder(
                DevSettingsToggleItem(
                    "Show Debug UI",
                    menuItemPosition,
                    appConfigState.showDebugUI
                ) {
                    appConfigViewModel.updateShowDebugUI(it)
                }
            )

            // The new checked value is passed directly to multiJackpotLoadTesting, and the
            // displayed state again comes back through appConfigState.
            DevSettingsSwitchBuilder(
                DevSettingsToggleItem(
                    "Start MultiJackpot Load Test",
                    menuItemPosition,
                    appConfigState.applyMultiJackpotLoadTesting
                ) {
                    appConfigViewModel.multiJackpotLoadTesting(it)
                }
            )

            Spacer(modifier = Modifier.height(spacing_26))
            DevSettingsHeader(
                "Authentication",
                regularTypography.display2
            )
            // The label and the button state both depend on isLoggedIn, so Logout is only Active
            // while a user is logged in and is Disabled otherwise.
            DevSettingsButtonItemBuilder(
                DevSettingButtonItem(
                    if (authState.isLoggedIn) "Active User: ${authState.userIdentity?.username}" else "Unauthenticated",
                    "Logout",
                    buttonState = if (authState.isLoggedIn) ButtonState.Active else ButtonState.Disabled,
                    onClick = { authenticationViewModel.logOut() }
                )
            )
            DevSettingsSwitchBuilder(
                DevSettingsToggleItem(
                    "Biometric Login",
                    position = menuItemPosition,
                    checked = bioMetricsState.value
                ) {
                    // The view model toggle runs first and the local copy is then flipped, so the
                    // displayed state stays the opposite of its previous value no matter what the
                    // view model call does.
                    authenticationViewModel.toggleBioMetricsEnablement()
                    bioMetricsState.value = !bioMetricsState.value
                }
            )
            Spacer(modifier = Modifier.height(spacing_26))
            DevSettingsHeader(
                "A/B Testing",
                regularTypography.display2
            )

             DevSettingsMenuItemBuilder(
                DevSettingsMenuItem("Experiment Mapping List", position = menuItemPosition) {
                    navigationViewModel.navigate(MobileBaseScreen.HiggsExperimentList.route)
                }
             )

            // The purge button row is composed only when the config reports isDebug, and it is
            // only Active for a logged-in user.
            if (appConfigState.isDebug) {
                DevSettingsButtonItemBuilder(
                    DevSettingButtonItem(
                        "Purge User Data (Login Required)",
                        "Trigger Silent Push Notification",
                        buttonState = if (authState.isLoggedIn) ButtonState.Active else ButtonState.Disabled,
                        onClick = {
                            appConfigViewModel.trackingCoordinator.trackEvent(
                                TrackingHelper.buildBrazeCustomEvent(
                                    eventName = "DEMO_PURGE_USER_DATA",
                                    props = emptyMap()
                                )
                            )

                        }
                    )
                )
            }
            Spacer(modifier = Modifier.height(spacing_26))
            DevSettingsHeader(
                "Geo Sdk",
                regularTypography.display2
            )
            DevSettingsMenuItemBuilder(
                DevSettingsMenuItem("Geo Sdk Actions", position = MenuItemPosition.TOP) {
                    navigationViewModel.navigate(MobileBaseScreen.GeoSdkActions.route)
                }
            )
            DevSettingsMenuItemBuilder(
                DevSettingsMenuItem("Geo Sdk Event History", position = MenuItemPosition.BOTTOM) {
                    navigationViewModel.navigate(MobileBaseScreen.GeoSdkEventHistory.route)
                }
            )
            Spacer(modifier = Modifier.height(spacing_26))
            DevSettingsHeader(
                "Crashlytics",
                regularTypography.display2
            )
            // Clicking only calls crashApp(), with no other state change here.
            DevSettingsButtonItemBuilder(
                DevSettingButtonItem(
                    "Crash Report",
                    "Crash Now",
                    onClick = { crashApp() }
                )
            )
            DevSettingsButtonItemBuilder(
                DevSettingButtonItem(
                    "ANR Report",
                    "Simulate ANR",
                    onClick = {
                        // Blocks the main thread forever so the system raises an ANR
                        while (true) {
                        }
                    }
                )
            )
            // The save-log row and its document launcher exist only while logFolder is non-null.
            appConfigState.logFolder?.let { logFolder ->

                val fileSaverLauncher = rememberLauncherForActivityResult(
                    contract = ActivityResultContracts.CreateDocument()
                ) { uri ->
                    uri?.let { selectedUri ->
                        saveLogsToFile(appConfigViewModel.viewModelScope, context, logFolder, selectedUri)
                    }
                }
                DevSettingsButtonItemBuilder(
                    DevSettingButtonItem(
                        "Log file",
                        "Save log file",
                        onClick = {
                            fileSaverLauncher.launch("log_${System.currentTimeMillis()}.txt")
                        }
                    )
                )
            }
            Spacer(modifier = Modifier.height(spacing_26))
            DevSettingsHeader("App Settings", regularTypography.display2)
            DevSettingsButtonItemBuilder(
                DevSettingButtonItem("Clear User Data", "Clear Data", onClick = {
                    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    am.clearApplicationUserData()
                })
            )
        }
    }
}
