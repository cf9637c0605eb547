/*
 * Maps an app environment to a networking Environment, paired with a lambda that yields the API
 * base URL for the operator given at construction.
 */
package com.jalvolia.marketingplatformsdk.core.api

import com.jalvolia.app.Operator
import com.jalvolia.networking.Environment

class DefaultApiEnvironment(private val operator: Operator) : ApiEnvironment {

    /**
     * Each builder returns a Pair whose URL is a lambda, so the when runs only when the caller
     * invokes it. An Other operator's value is spliced into the host name.
     */
    private fun testEnvironment(operator: Operator) = Environment("Test") to {
        when (operator) {
            Operator.JalvoLia -> "https://api.brandonetest.example/"
            Operator.GoldenNugget -> "https://api.brandtwotest.example/"
            is Operator.Other -> "https://api.${operator.value}test.com/"
        }
    }

    private fun preProdEnvironment(operator: Operator) = Environment("PreProd") to {
        when (operator) {
            Operator.JalvoLia -> "https://api.brandonepreprod.example/"
            Operator.GoldenNugget -> "https://api.brandtwopreprod.example/"
            is Operator.Other -> "https://api.${operator.value}preprod.com/"
        }
    }

    private fun prodEnvironment(operator: Operator) = Environment("Prod") to {
        when (operator) {
            Operator.JalvoLia -> "https://api.brandone.example/"
            Operator.GoldenNugget -> "https://api.brandtwo.example/"
            is Operator.Other -> "https://api.${operator.value}.com/"
        }
    }

    override operator fun invoke(environment: com.jalvolia.app.Environment) =
        when (environment) {
            com.jalvolia.app.Environment.PROD -> prodEnvironment(operator)
            com.jalvolia.app.Environment.PREPROD -> preProdEnvironment(operator)
            // ODI, DEV and TEST all share the test hosts; only PROD and PREPROD get their own.
            com.jalvolia.app.Environment.ODI,
            com.jalvolia.app.Environment.DEV,
            com.jalvolia.app.Environment.TEST -> testEnvironment(operator)
        }
}
