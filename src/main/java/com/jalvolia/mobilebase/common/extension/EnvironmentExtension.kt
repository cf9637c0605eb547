/*
 * Maps the app environment to the account page's UI environment with the same name.
 */
package com.jalvolia.mobilebase.common.extension

import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.app.Environment

internal fun Environment.toAccountPageEnvironment(): APUIEnvironment {
    return when (this) {
        Environment.PROD -> APUIEnvironment.PROD
        Environment.PREPROD -> APUIEnvironment.PREPROD
        // Any other environment also maps to TEST.
        Environment.TEST -> APUIEnvironment.TEST
        else -> APUIEnvironment.TEST
    }
}
