/*
 * Two-state UI flag published through AuthLauncher.uiState, starting at Idle.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

enum class AuthUIState {
    Idle,
    Progress
}
