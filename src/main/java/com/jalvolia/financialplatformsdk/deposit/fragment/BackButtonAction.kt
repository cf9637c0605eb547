package com.jalvolia.financialplatformsdk.deposit.fragment

/**
 * Manages the back button action in the [SecureDepositWebViewFragment], simulating a user-initiated cancellation.
 *
 * This action is triggered when the back button is pressed and it calls [SecureDepositWebViewFragment.cancelSecureDeposit]
 * with a reason of "Back Button Pressed".
 *
 * @param fragment The [SecureDepositWebViewFragment] instance that initiates the secure deposit process.
 */
internal class BackButtonAction(
    private val fragment: SecureDepositWebViewFragment,
) : () -> Unit {
    /**
     * Back navigation is treated as a user cancellation. The reason string tells it apart from the
     * toolbar close button.
     */
    override fun invoke() {
        fragment.cancelSecureDeposit("Back Button Pressed")
    }
}
