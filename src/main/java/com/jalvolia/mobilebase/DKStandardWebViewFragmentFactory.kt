/*
 * FragmentFactory that builds DKStandardWebViewFragment with the given configuration and optional
 * listeners, because the default factory needs a no-argument constructor when the framework
 * recreates fragments.
 */
package com.jalvolia.mobilebase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalvolia.mobilebase.client.listener.OnPageFinishedListener
import com.jalvolia.mobilebase.client.listener.OnShouldOverrideUrlLoadingListener

public class DKStandardWebViewFragmentFactory(
  private val configuration: DKWebViewConfiguration,
  private val overrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener? = null,
  private val onPageFinishedListener: OnPageFinishedListener? = null
) : FragmentFactory() {

  override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
    // Matches on the fully qualified class name, which is the string the fragment manager passes
    // when it restores fragments.
    return if (className == DKStandardWebViewFragment::class.java.name) {
      DKStandardWebViewFragment(configuration, overrideUrlLoadingListener, onPageFinishedListener)
    } else {
      // For any other class, the default factory calls its no-argument constructor by reflection.
      super.instantiate(classLoader, className)
    }
  }
}
