/*
 * Maps each environment and operator pair to a fixed HTTPS root URL, which the authentication
 * check uses to find the "jwe" cookie.
 */
package com.jalvolia.accountplatformplayspansdk.extension

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanOperator
import java.net.URL

internal fun PlayspanEnvironment.asBaseUrl(operator: PlayspanOperator): URL {
    return when(this) {
        PlayspanEnvironment.PROD -> when(operator) {
            is PlayspanOperator.JalvoLia -> URL("https://brand-one.example")
            is PlayspanOperator.GoldenNugget -> URL("https://samplebrand.com")
            is PlayspanOperator.Other -> URL("https://${operator.value}.com")
        }
        PlayspanEnvironment.PREPROD -> when(operator) {
            is PlayspanOperator.JalvoLia -> URL("https://brand-onepreprod.example")
            is PlayspanOperator.GoldenNugget -> URL("https://samplebrandpreprod.com")
            is PlayspanOperator.Other -> URL("https://${operator.value}preprod.com")
        }
        PlayspanEnvironment.TEST -> when(operator) {
            is PlayspanOperator.JalvoLia -> URL("https://brand-onetest.example")
            is PlayspanOperator.GoldenNugget -> URL("https://samplebrandtest.com")
            is PlayspanOperator.Other -> URL("https://${operator.value}test.com")
        }
    }
}
