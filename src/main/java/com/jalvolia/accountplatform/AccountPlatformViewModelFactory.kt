/*
 * Builds AccountPlatformViewModel from the six dependencies given to the constructor, so the
 * lifecycle provider can create it with arguments. The factory keeps them as fields and passes
 * them on unchanged, in constructor order, on each create call.
 */
package com.jalvolia.accountplatform

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.accountplatform.biometrics.BiometricAuthenticator
import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.contracts.LegacyWebViewContract

/**
 * Factory for constructing a [AccountPlatformViewModel].
 */
class AccountPlatformViewModelFactory(
    private val dkStandardWebViewViewModel: DKStandardWebViewViewModel,
    private val messageDispatcher: WebMessageDispatcher,
    private val biometricAuthenticator: BiometricAuthenticator?,
    private var apWebViewSharedPreferences: APWebViewSharedPreferences,
    private val legacyWebViewContract: LegacyWebViewContract,
    private val application: Application
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted, so the cast only holds when an AccountPlatformViewModel is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountPlatformViewModel(
            dkStandardWebViewViewModel,
            messageDispatcher,
            biometricAuthenticator,
            apWebViewSharedPreferences,
            legacyWebViewContract,
            application
        ) as T
    }
}
