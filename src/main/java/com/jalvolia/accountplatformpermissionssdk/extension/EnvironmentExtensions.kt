/*
 * Maps a PermissionsEnvironment to the base-library environment object and, with an operator, to
 * the service base URL and the account page address. Both address builders use one scheme: each
 * named operator has a fixed host per environment. Other builds its host from its value, with a
 * preprod or test suffix appended before the domain ending outside production.
 */
package com.jalvolia.accountplatformpermissionssdk.extension

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsOperator
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test
import java.net.URL

/**
 * This is exhaustive over the three environments, so adding an environment stops this from
 * compiling until it is handled here.
 */
internal fun PermissionsEnvironment.asDKMobileBaseEnvironment(): DKMobileBaseEnvironment {
    return when (this) {
        PermissionsEnvironment.PROD -> Production()
        PermissionsEnvironment.PREPROD -> Preprod()
        PermissionsEnvironment.TEST -> Test()
    }
}

internal fun PermissionsEnvironment.asBaseUrl(operator: PermissionsOperator): URL {
    return when (this) {
        PermissionsEnvironment.PROD -> when (operator) {
            is PermissionsOperator.JalvoLia -> "https://mainbrand.example"
            is PermissionsOperator.GoldenNugget -> "https://samplebrand.com"
            is PermissionsOperator.Other -> "https://${operator.value}.com"
        }

        PermissionsEnvironment.PREPROD -> when (operator) {
            is PermissionsOperator.JalvoLia -> "https://mainbrandpreprod.example"
            is PermissionsOperator.GoldenNugget -> "https://samplebrandpreprod.com"
            is PermissionsOperator.Other -> "https://${operator.value}preprod.com"
        }

        PermissionsEnvironment.TEST -> when (operator) {
            is PermissionsOperator.JalvoLia -> "https://mainbrandtest.example"
            is PermissionsOperator.GoldenNugget -> "https://samplebrandtest.com"
            is PermissionsOperator.Other -> "https://${operator.value}test.com"
        }
    }.let(::URL)
}

internal fun PermissionsEnvironment.asMyAccountUrl(operator: PermissionsOperator): String {
    return when (this) {
        PermissionsEnvironment.PROD -> when (operator) {
            is PermissionsOperator.JalvoLia -> "https://myaccount.mainbrand.example"
            is PermissionsOperator.GoldenNugget -> "https://myaccount.samplebrand.com"
            is PermissionsOperator.Other -> "https://myaccount.${operator.value}.com"
        }

        PermissionsEnvironment.PREPROD -> when (operator) {
            is PermissionsOperator.JalvoLia -> "https://myaccount.mainbrandpreprod.example"
            is PermissionsOperator.GoldenNugget -> "https://myaccount.samplebrandpreprod.com"
            is PermissionsOperator.Other -> "https://myaccount.${operator.value}preprod.com"
        }

        PermissionsEnvironment.TEST -> when (operator) {
            is PermissionsOperator.JalvoLia -> "https://myaccount.mainbrandtest.example"
            is PermissionsOperator.GoldenNugget -> "https://myaccount.samplebrandtest.com"
            is PermissionsOperator.Other -> "https://myaccount.${operator.value}test.com"
        }
    }
}
