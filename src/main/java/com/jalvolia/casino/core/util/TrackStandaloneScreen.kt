/*
 * Tracks a standalone screen view once, when the composable enters composition, through a view
 * model obtained for the unwrapped activity.
 */
package com.jalvolia.casino.core.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.core.viewmodels.CasinoScreenTrackViewModel
import com.jalvolia.util.unwrap

/**
 * Because the effect is keyed on Unit, recomposition does not track again, even when screen
 * changes.
 */
@Composable
fun TrackStandAloneScreen(
    screen: String,
    viewModel: CasinoScreenTrackViewModel = hiltViewModel(LocalContext.current.unwrap()) // The unwrap function gets the activity from the context
) = LaunchedEffect(Unit) {viewModel.trackStandaloneScreen(screen)}
