/*
 * Always returns the fragment it was built with, so it can serve as an owner producer.
 */
package com.jalvolia.financialplatformsdk.presentation.fragment

import androidx.fragment.app.Fragment

class GenericWebViewFragmentSelfProducer(
    @JvmField
    val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() : Fragment {
        return fragment
    }
}
