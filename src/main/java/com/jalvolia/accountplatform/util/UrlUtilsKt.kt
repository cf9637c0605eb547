/*
 * Builds an API base URL: the environment picks a host suffix, and the operator picks the host
 * name that the suffix is spliced into.
 */
@file:JvmName("UrlUtilsKt")

package com.jalvolia.accountplatform.util

import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator

/**
 * Create a base url using the operator and environment
 */
fun getBaseUrl(operator: APOperator, environment: APEnvironment) : String {
    val environmentSuffix = getBaseUrlEnvironmentSuffix(environment)

    return when (operator) {
        APOperator.JalvoLia -> "https://api.sportsapp$environmentSuffix.example"
        APOperator.GoldenNugget -> "https://api.gamingapp$environmentSuffix.example"
        is APOperator.Other -> "https://api.${operator.value}$environmentSuffix.com"
    }
}

/**
 * Creates the environment suffix using the environment
 */
private fun getBaseUrlEnvironmentSuffix(environment: APEnvironment) : String {
    return when (environment) {
        // PROD adds nothing, so production hosts carry no environment marker.
        APEnvironment.PROD -> ""
        APEnvironment.PREPROD -> "preprod"
        APEnvironment.TEST -> "test"
    }
}
