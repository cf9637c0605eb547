/*
 * Supplies a FragmentFactory so DKStandardWebViewFragment can be built with constructor arguments
 * (a web view configuration and two optional listeners) instead of the default no-argument
 * reflective creation. Every other fragment class is delegated to the base factory.
 */
package com.jalvolia.accountplatform

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.jalvolia.mobilebase.DKStandardWebViewFragment
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.client.listener.OnPageFinishedListener
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener

/**
instantiate the DK standard web view fragment and pass overriding clients
 */
class APWebViewFragmentFactory(
    private val configuration: DKWebViewConfiguration,
    private val overrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener? = null,
    private val onPageFinishedListener: OnPageFinishedListener? = null
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matching is by fully qualified class name, so subclasses of DKStandardWebViewFragment
        // fall through to the default path.
        return if (className == DKStandardWebViewFragment::class.java.name) {
            DKStandardWebViewFragment(
                configuration,
                overrideUrlLoadingListener,
                onPageFinishedListener
            )
        } else super.instantiate(classLoader, className)
    }
}
