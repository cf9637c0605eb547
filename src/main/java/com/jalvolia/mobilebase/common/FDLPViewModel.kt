/*
 * Turns the shared AuthLauncher UI state into nullable login results: Idle maps to a completed
 * login when the authentication manager holds a result, Progress maps to a login start with an
 * empty Intent, and any other state maps to null.
 */
package com.jalvolia.mobilebase.common

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.jalvolia.accountplatform.fdlp.auth.domain.model.LoginResult
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthLauncher
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthUIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class FDLPViewModel(val authenticationManager: AuthenticationManager) : ViewModel() {

    fun getResultFlow(): Flow<LoginResult?> {
        return AuthLauncher.uiState.map { uiState ->
            val apResult = authenticationManager.apResultFlow.value
            when (uiState) {
                AuthUIState.Idle -> {
                    if (apResult != null) {
                        LoginResult.LoginCompleted(apResult)
                    } else {
                        null
                    }
                }
                AuthUIState.Progress -> {
                    LoginResult.InitiateLogin(intent = Intent())
                }
                else -> null
            }
        }
    }

}
