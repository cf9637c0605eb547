/*
 * Builds an operator's https base URL by choosing a host label for each environment and appending
 * .com; DEV, ODI and TEST share one test label.
 */
package com.jalvolia.marketingplatformsdk.core.extension

import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import java.net.URL

internal fun Operator.baseUrl(environment: Environment) = URL("https://${domain(environment)}.com")

internal fun Operator.domain(environment: Environment) = when (this) {
    Operator.JalvoLia -> when (environment) {
        Environment.DEV,
        Environment.ODI,
        Environment.TEST -> "brandalphatest"
        Environment.PREPROD -> "brandalphapreprod"
        Environment.PROD -> "brandalpha"
    }

    Operator.GoldenNugget -> when (environment) {
        Environment.DEV,
        Environment.ODI,
        Environment.TEST -> "samplebrandtest"
        Environment.PREPROD -> "samplebrandpreprod"
        Environment.PROD -> "samplebrand"
    }

    is Operator.Other -> when (environment) {
        Environment.DEV,
        Environment.ODI,
        Environment.TEST -> "${value}test"
        Environment.PREPROD -> "${value}preprod"
        Environment.PROD -> value
    }
}
