/*
 * Lets GenericWebViewFragment be created with constructor arguments, which the default
 * FragmentFactory path cannot supply. The factory holds the configuration, event properties and
 * optional listener, and hands them to the fragment. Every other class name goes to the default
 * instantiation.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionEventProp
import com.jalvolia.mobilebase.DKWebViewConfiguration

class GenericWebViewFragmentFactory(
    private val configuration: DKWebViewConfiguration,
    private val correctiveActionEventProp: CorrectiveActionEventProp,
    private val onResultListener: GenericWebViewResultListener? = null
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matches the exact class name only, so subclasses fall through to super.
        return if (className == GenericWebViewActivity.GenericWebViewFragment::class.java.name)
            GenericWebViewActivity.GenericWebViewFragment(configuration, correctiveActionEventProp, onResultListener)
        else
            super.instantiate(classLoader, className)
    }
}
