/*
 * A ViewModel that passes every SessionManager call to the wrapped sessionManager through Kotlin
 * delegation.
 */
package com.jalvolia.mobilebase.appstate.appsession

import androidx.lifecycle.ViewModel

class AppSessionViewModel(private val sessionManager: SessionManager) :
    ViewModel(), SessionManager by sessionManager
