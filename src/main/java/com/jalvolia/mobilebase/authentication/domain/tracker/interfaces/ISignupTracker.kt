/*
 * Declares three argument-free tracking calls for signup flow milestones.
 */
package com.jalvolia.mobilebase.authentication.domain.tracker.interfaces

interface ISignupTracker {
    fun trackSignupFlowInitiated()
    fun trackLeftSignupFlowForLogin()
    fun trackFirstAppSessionSignupAttempt()
}
