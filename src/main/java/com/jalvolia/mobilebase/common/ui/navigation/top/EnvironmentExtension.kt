/*
 * Maps each Environment to the web host base URL used by the channel switcher. TEST and DEV share
 * one host, and ODI throws NotImplementedError.
 */
package com.jalvolia.mobilebase.common.ui.navigation.top

import com.jalvolia.app.Environment

val Environment.oneDKWebHostBaseUrl: String
    get() = when (this) {
        Environment.PROD -> "https://www.sportsbook.example/"
        Environment.TEST, Environment.DEV -> "https://www.sportsbook-test.example/"
        Environment.PREPROD -> "https://www.sportsbook-preprod.example/"
        Environment.ODI -> throw NotImplementedError()
    }
