/*
 * Builds a debug screen that starts hard and soft geolocation checks and shows their results.
 * GeolocationInteractionView gets one GeoManagerViewModel and passes it to both sections, so they
 * talk to the same instance. The hard section only sends a request and then redraws from the view
 * model's state flows, including the permission prompt flag. The soft section keeps its own
 * results in remembered local state, which button-launched coroutines overwrite with what the view
 * model's suspend calls return.
 */
package com.jalvolia.mobilebase.common.ui.screens.geosdk

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.app.theme.text_size_18
import com.jalvolia.mobilebase.common.ui.components.DkButton
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.geo.model.SoftGeolocationResult
import com.jalvolia.mobilebase.geo.viewmodel.GeoManagerViewModel
import kotlinx.coroutines.launch

@Composable
fun GeolocationHardCheck(viewModel: GeoManagerViewModel) {
    // collectAsState subscribes for as long as this composable is shown and recomposes it on each
    // new emission, so the button, labels and errors below always follow the view model.
    val locationState by viewModel.locationState.collectAsState()
    val uiState by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(spacingDimensions.small))

        // The button appears only in Idle, so a new hard request cannot be started while one is
        // Busy or in UIUpdate.
        if (uiState == EventProgressState.Idle) {
            DkButton(
                title = "Hard Geo Check",
                clickAction = { viewModel.requestGeolocation(true, "developerDebugMenuButtonPressed") })
        }

        Text(modifier = Modifier.padding(4.dp), text = "Hard Check")

        // Any state other than these three shows no process line at all.
        if (uiState == EventProgressState.UIUpdate) {
            Text(" Process State : UI Update")
        } else if (uiState == EventProgressState.Busy) {
            Text(" Process State : Busy")
        } else if (uiState == EventProgressState.Idle) {
            Text(" Process State : Idle")
        }

        Text(text = "API Status : ${locationState.status}")
        // Error details appear only after a failure that has finished (Idle), so error fields are
        // not shown while a request is still running.
        if (!locationState.status && uiState == EventProgressState.Idle) {
            Text(text = "Error Code :" + "${locationState.errorCode}")
            Text(text = "Error Message : " + "${locationState.errorMessage}")
        }
    }

    val showLocationPermission by viewModel.showLocationPermission.collectAsState()

    if (showLocationPermission) {
        // The launcher is registered only while the flag is true, because it is created inside
        // this branch.
        val locationPermissionLauncher =
            rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission(),
                onResult = { isGranted -> })

        // LaunchedEffect(Unit) fires once each time this branch enters composition, so the prompt
        // opens again only if the flag goes false and then back to true.
        LaunchedEffect(Unit) {
            locationPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    // Collect diagnostic events without handling them
    LaunchedEffect(Unit) {
        // The collector is cancelled when this composable leaves the composition.
        viewModel.diagnosticEvents.collect { }
    }
}

@Composable
public fun GeolocationInteractionView() {
    // hiltViewModel returns the instance scoped to the current owner, so both sections below share
    // its flows.
    val model: GeoManagerViewModel = hiltViewModel()
    Column(
        modifier = Modifier
            .padding(horizontal = spacingDimensions.medium, vertical = spacingDimensions.small)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Text(modifier = Modifier.padding(4.dp), text = "Geolocation Actions", fontSize = text_size_18)
        Column(
            modifier = Modifier.padding(8.dp)) {
            // Geolocation (Hard) Section
            GeolocationHardCheck(model)
            // Geolocation (Soft) Section
            GeolocationSoftCheck(model)
        }
    }
}

@Composable
fun GeolocationSoftCheck(viewModel: GeoManagerViewModel) {
    val coroutineScope = rememberCoroutineScope()
    var lastKnownGoodSiteExp by remember { mutableStateOf("") }
    // Before the first button press, the result shows the site experience that GeoAppManager
    // holds. remember keeps it through recompositions but not through a configuration change.
    var softCheckResult by remember {
        mutableStateOf(
            SoftGeolocationResult(
                siteExperience =
                GeoAppManager.lastKnownValidSiteExperience()
            )
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(spacingDimensions.small))

        DkButton(title = "Soft Geo Check", clickAction = {
            coroutineScope.launch {
                // The scope belongs to this composition, so leaving the screen cancels the request
                // and the result is never assigned.
                softCheckResult = viewModel.requestSoftGeolocation()
            }
        })

        Text(modifier = Modifier.padding(4.dp), text = "Soft Check Results")

        Text(modifier = Modifier.padding(4.dp), text = "API Status ${softCheckResult.status}")
        // Prints the whole result through its toString.
        Text(modifier = Modifier.padding(4.dp), text = "API Result $softCheckResult")
        if (!softCheckResult.status) {
            Text(text = "Error ${softCheckResult.errorCode}")
            Text(text = "Error ${softCheckResult.errorMessage}")
        }
        Spacer(modifier = Modifier.height(spacingDimensions.small))
        DkButton(title = "Last Known Good Site Experience", clickAction = {
            coroutineScope.launch {
                // A null result becomes an empty string, so the label then shows nothing after the
                // colon.
                lastKnownGoodSiteExp = viewModel.lastKnownValidSiteExperience() ?: ""
            }
        })

        Text(
            text = "Last Known Good Site Experience : $lastKnownGoodSiteExp",
            modifier = Modifier.padding(4.dp)
        )
    }
}
