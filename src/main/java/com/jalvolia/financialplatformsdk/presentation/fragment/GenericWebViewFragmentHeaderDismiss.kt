/*
 * When invoked as a () -> Unit callback, closes the held fragment through its dismiss.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment

internal class GenericWebViewFragmentHeaderDismiss(
    @JvmField
    val fragment: GenericWebViewFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
