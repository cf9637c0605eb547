/*
 * Shows a read-only, vertically scrolling developer screen of build and app information.
 * AboutAppScreen gets the Hilt-provided AppConfigViewModel, collects its state flow and lays out
 * label/value pairs. The values are a build type, then the app name, version name, version code,
 * operator and deep-link prefix from that state. SDKDetails then adds one block for each entry in
 * SDKManager.libraries. The screen only reads the view model and the SDK list and never writes to
 * either.
 */
package com.jalvolia.mobilebase.common.ui.screens.devSettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigViewModel
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.ui.components.devsettings.DevSettingsHeader
import com.jalvolia.mobilebase.taskmanager.sdk.SDKManager
import com.jalvolia.mobilebase.taskmanager.sdk.SdkInfo

@Composable
fun AboutAppScreen() {
    // hiltViewModel returns the view model tied to the nearest ViewModelStoreOwner, so
    // recomposition gets the same instance back instead of creating a new one.
    val viewModel = hiltViewModel<AppConfigViewModel>()
    // collectAsState makes each new emission of stateFlow trigger recomposition, and the delegate
    // reads the latest value, so every state.appInfo read below stays current.
    val state by viewModel.stateFlow.collectAsState()
    
    // Padding comes before verticalScroll, so the horizontal inset stays fixed while the content
    // scrolls; the remembered scroll state keeps the position across recompositions.
    Column(
        modifier = Modifier
            .padding(horizontal = spacingDimensions.medium)
            .verticalScroll(rememberScrollState())
    ) {
        // Section headers use display2, field labels use header1 and values use body2, and this
        // three-level pattern repeats down the screen.
        DevSettingsHeader(
            stringResource(R.string.about_app_build_variant),
            regularTypography.display2
        )

        DevSettingsHeader(
            stringResource(R.string.about_app_build_type),
            regularTypography.header1
        )
        // This build type value is a fixed string and does not come from the view model state.
        Text(
            "release",
            style = regularTypography.body2,
            color = dkColors.text.score
        )
        Spacer(Modifier.height(spacingDimensions.large))

        DevSettingsHeader(
            stringResource(R.string.about_app_app_info),
            regularTypography.display2
        )

        DevSettingsHeader(
            stringResource(R.string.about_app_name),
            regularTypography.header1
        )
        Text(
            state.appInfo.name,
            style = regularTypography.body2,
            color = dkColors.text.score
        )
        DevSettingsHeader(
            stringResource(R.string.about_app_version_name),
            regularTypography.header1
        )
        Text(
            state.appInfo.versionName,
            style = regularTypography.body2,
            color = dkColors.text.score
        )
        DevSettingsHeader(
            stringResource(R.string.about_app_version_code),
            regularTypography.header1
        )
        // versionCode goes through toString because Text takes a String.
        Text(
            state.appInfo.versionCode.toString(),
            style = regularTypography.body2,
            color = dkColors.text.score
        )
        DevSettingsHeader(
            stringResource(R.string.about_app_operator),
            regularTypography.header1
        )
        // The operator appears as its rawValue, not as the object itself.
        Text(
            state.appInfo.operator.rawValue,
            style = regularTypography.body2,
            color = dkColors.text.score
        )
        DevSettingsHeader(
            stringResource(R.string.about_app_deeplink_prefix),
            regularTypography.header1
        )
        Text(
            state.appInfo.deepLinkPrefix,
            style = regularTypography.body2,
            color = dkColors.text.score
        )
        Spacer(Modifier.height(spacingDimensions.large))

        DevSettingsHeader("SDK Versions", regularTypography.display2)
        // Blocks follow the list's iteration order; with an empty list only the "SDK Versions"
        // header shows.
        SDKManager.libraries.forEach {
            SDKDetails(it)
        }
    }
}

@Composable
fun SDKDetails(sdkInfo: SdkInfo) {
    // Wrapping the pair in its own Column keeps each SDK's name directly above its version inside
    // the parent column.
    Column(modifier = Modifier) {
        DevSettingsHeader(sdkInfo.name, regularTypography.header1)
        Text(
            sdkInfo.version,
            style = regularTypography.body2,
            color = dkColors.text.score
        )
    }
}
