package com.jalvolia.financialplatformsdk.deposit.fragment

/**
 * Manages the close button action in the [SecureDepositWebViewFragment] toolbar.
 *
 * This class is responsible for handling the event when the user manually closes the WebView
 * using the close button in the toolbar. It simulates a user-initiated cancellation of the
 * secure deposit flow.
 *
 * The action invoked by this class calls
 * [SecureDepositWebViewFragment.cancelSecureDeposit] with a reason of "Close Button", which
 * indicates that the user closed the WebView through the close button.
 *
 * @param fragment The [SecureDepositWebViewFragment] instance where this action is attached.
 */
internal class CloseButtonAction(
    private val fragment: SecureDepositWebViewFragment,
) : () -> Unit {
    override fun invoke() {
        // Closing from the toolbar takes the same cancellation path as the back button. Only the
        // reason "Close Button" tells the two cases apart.
        fragment.cancelSecureDeposit("Close Button")
    }
}
