package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult

/**
 * Called when a [SecureDepositResult] is received and publishes it as a fragment result.
 *
 * It dismisses the hosting [SecureDepositWebViewFragment].
 */
internal fun SecureDepositWebViewFragment.onSecureDepositResult(result: SecureDepositResult) {
    // Listeners must use these exact request and bundle keys to read the result.
    setFragmentResult(
        "FP SDK Secure Deposit WebView",
        bundleOf("FP SDK Secure Deposit Result" to result)
    )
    // The result is set before dismissing.
    dismiss()
}
