package com.jalvolia.financialplatformsdk.deposit.fragment

/**
 * Dismisses the fragment, allowing state loss.
 */
fun EmbeddedDepositBottomSheetDialogFragment.dismissOnTerminal() {
    // Allowing state loss lets dismissal proceed even after the host's state was saved.
    dismissAllowingStateLoss()
}
