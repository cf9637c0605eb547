package com.jalvolia.mobilebase.common.ui.screens.networkSnackbar

import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator

/**
 * View model of the network status snackbar; it holds the feature configuration that decides
 * whether the snackbar is offered. Built by [NetworkSnackbarViewModel_Factory].
 */
class NetworkSnackbarViewModel(
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator,
) : ViewModel()
