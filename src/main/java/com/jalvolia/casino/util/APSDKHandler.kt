/*
 * Maps the app's environment onto the account platform UI environment: PROD, PREPROD and TEST map
 * to their namesakes.
 */
package com.jalvolia.casino.util

import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.app.Environment

/**
 * Convert [Environment] to [APUIEnvironment]
 */
fun Environment.toAPUIEnvironment(): APUIEnvironment = when (this) {
    Environment.PROD -> APUIEnvironment.PROD
    Environment.PREPROD -> APUIEnvironment.PREPROD
    // Any other environment value also falls through to TEST.
    Environment.TEST -> APUIEnvironment.TEST
    else -> APUIEnvironment.TEST
}
