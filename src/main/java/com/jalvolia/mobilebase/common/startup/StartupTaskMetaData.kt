package com.jalvolia.mobilebase.common.startup

/**
 * The defaults describe a first try: one attempt and no previous result.
 */
internal data class StartupTaskMetaData(val attempts: Int = 1, val previousResult: StartupTaskResult? = null)
