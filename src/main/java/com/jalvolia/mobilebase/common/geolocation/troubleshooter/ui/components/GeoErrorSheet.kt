/*
 * Renders the geolocation error sheet from GeoErrorViewModel. A loader follows the model's
 * loaderState flow, and a troubleshooter bottom sheet appears whenever the model has content; its
 * close button reports a source tag back to the model.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel
import com.jalvolia.mobilebase.common.troubleshooter.ui.components.TroubleShooterBottomSheet

@Composable
internal fun GeoErrorSheet(
    model: GeoErrorViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting below the STARTED state, so the loader gets no
    // updates while the screen is in the background.
    val loaderState by model.loaderState.collectAsStateWithLifecycle()
    GeoLoader(loaderState)
    model.content?.let { troubleShooter ->
        TroubleShooterBottomSheet(builderFlow = troubleShooter, close = { model.close("SheetCloseButton") })
    }
}
