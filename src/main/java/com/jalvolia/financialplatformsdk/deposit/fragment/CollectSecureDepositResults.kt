package com.jalvolia.financialplatformsdk.deposit.fragment

import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [SecureDepositResult] values emitted by the secure deposit process and processes them by calling
 * [onSecureDepositResult] to handle the result accordingly.
 */
internal suspend fun SecureDepositWebViewFragment.collectSecureDepositResults() = secureDepositViewModel
    .secureDepositResultFlow
    .collectLatest { result -> onSecureDepositResult(result) }
