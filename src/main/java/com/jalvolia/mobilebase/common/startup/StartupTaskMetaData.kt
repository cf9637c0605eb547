/*
 * Carries a task's attempt count, starting at one, and its previous result.
 */
package com.jalvolia.mobilebase.common.startup

data class StartupTaskMetaData(val attempts: Int = 1, val lastResult: StartupTaskResult? = null)
