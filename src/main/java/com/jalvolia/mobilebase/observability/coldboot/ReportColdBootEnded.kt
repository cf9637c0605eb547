package com.jalvolia.mobilebase.observability.coldboot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun ReportColdBootEnded(reason: String) {
    // An always-true predicate stops the cold boot on the first composition.
    ReportColdBootEndedWhen(reason) { true }
}

@Composable
fun ReportColdBootEndedWhen(
    reason: String,
    endColdBootOnInteraction: Boolean = true,
    predicate: () -> Boolean
) {
    // The predicate runs on every recomposition, and the effect below is keyed on its result, so
    // it restarts when the result changes.
    val canReportColdBoot by rememberUpdatedState(predicate())

    // signal cold boot completion based on predicate
    // (re-evaluates when predicate goes from false to true; only runs once if the predicate is true initially)
    LaunchedEffect(canReportColdBoot) {
        if (canReportColdBoot) {
            // skip if the cold boot has already been reported
            if (!ColdBootManager.isColdBootReported)
                ColdBootManager.stop(reason)
        }
    }

    // when this leaves the composition, report it as an interaction
    DisposableEffect(Unit) {
        // This reports an interaction on dispose even if the predicate never turned true.
        onDispose {
            if (endColdBootOnInteraction) {
                ColdBootManager.interactionDetected(reason)
            }
        }
    }
}
