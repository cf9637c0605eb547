/*
 * Builds the readable context strings attached to auth tracking events; each subclass formats its
 * constructor argument into the ContextMessage text, with durations in milliseconds.
 */
package com.jalvolia.mobilebase.authentication.domain.tracker

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

internal sealed class AuthMessages {

    class TimeSpentInLogin(duration: Long) : ContextMessage("$duration ms spent on login flow")

    class TimeSpentBeforeLogin(duration: Long) :
        ContextMessage("$duration ms spent on app before login initiated")

    class FirstSignupInSession(duration: Long) :
        ContextMessage("$duration ms spent on app before signup initiated")

    /**
     * true yields "successful", and false prefixes "un" to give "unsuccessful".
     */
    internal class LogoutEvent(
        success: Boolean,
    ) : ContextMessage("${if (success) "" else "un"}successful")

    internal class APSDKResult(name: String) : ContextMessage("$name - Result from ap sdk")

    internal class AuthenticationAction(name: String) : ContextMessage("$name - Auth action")
}
