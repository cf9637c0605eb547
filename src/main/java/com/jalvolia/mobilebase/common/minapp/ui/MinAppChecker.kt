/*
 * Runs the min-app check on first composition, and again whenever the view model or source
 * changes, passing false.
 */
package com.jalvolia.mobilebase.common.minapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.jalvolia.mobilebase.common.minapp.viewmodels.IMinAppViewModel

@Composable
fun MinAppChecker(minAppViewModel: IMinAppViewModel, source: String) {
    LaunchedEffect(minAppViewModel, source) {
        minAppViewModel.isMinApp(source, false)
    }
}
