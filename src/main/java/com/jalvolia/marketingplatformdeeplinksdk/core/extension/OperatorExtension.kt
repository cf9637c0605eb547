/*
 * Maps each operator and environment to a host label and builds an https base URL from that label.
 */
package com.jalvolia.marketingplatformdeeplinksdk.core.extension

import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import java.net.URL

/**
 * ex: https://operatorone.example
 */
internal fun Operator.baseUrl(environment: Environment) = URL(buildString {
    append("https://")
    append(domain(environment))
    append(".example")
})

/**
 * ex: operatorone
 */
internal fun Operator.domain(environment: Environment) = when (this) {
    Operator.JalvoLia -> when (environment) {
        Environment.PROD -> "operatorone"
        Environment.PREPROD -> "operatoronepreprod"
        Environment.TEST, Environment.ODI, Environment.DEV -> "operatoronetest"
    }
    Operator.GoldenNugget -> when (environment) {
        Environment.PROD -> "operatortwo"
        Environment.PREPROD -> "operatortwopreprod"
        Environment.TEST, Environment.ODI, Environment.DEV -> "operatortwotest"
    }
    is Operator.Other -> when (environment) {
        Environment.PROD -> value
        Environment.PREPROD -> "${value}preprod"
        Environment.TEST, Environment.ODI, Environment.DEV -> "${value}test"
    }
}
