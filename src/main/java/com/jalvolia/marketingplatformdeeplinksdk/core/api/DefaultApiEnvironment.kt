/*
 * Resolves the networking environment name and base URL for each app environment, for one
 * operator. invoke picks the Prod, PreProd or Test helper. Each helper returns that environment
 * with a lambda that picks a host by operator. Two named operators have fixed hosts, and any other
 * operator gets a host built from its value.
 */
package com.jalvolia.marketingplatformdeeplinksdk.core.api

import com.jalvolia.app.Operator
import com.jalvolia.networking.Environment

internal class DefaultApiEnvironment(private val operator: Operator) : ApiEnvironment {

    private fun testEnvironment(operator: Operator): Pair<Environment, () -> String> {
        val environment = Environment("Test")
        // The URL is computed only when the lambda is called; for Operator.Other the value is
        // spliced in just before the test suffix and the .com domain.
        val baseUrl: () -> String = {
            when (operator) {
                Operator.JalvoLia -> "https://api.firstoperatortest.example/"
                Operator.GoldenNugget -> "https://api.secondoperatortest.example/"
                is Operator.Other -> "https://api.${operator.value}test.com/"
            }
        }
        return Pair(environment, baseUrl)
    }

    private fun preProdEnvironment(operator: Operator): Pair<Environment, () -> String> {
        val environment = Environment("PreProd")
        val baseUrl: () -> String = {
            when (operator) {
                Operator.JalvoLia -> "https://api.firstoperatorpreprod.example/"
                Operator.GoldenNugget -> "https://api.secondoperatorpreprod.example/"
                is Operator.Other -> "https://api.${operator.value}preprod.com/"
            }
        }
        return Pair(environment, baseUrl)
    }

    private fun prodEnvironment(operator: Operator): Pair<Environment, () -> String> {
        val environment = Environment("Prod")
        val baseUrl: () -> String = {
            when (operator) {
                Operator.JalvoLia -> "https://api.firstoperator.example/"
                Operator.GoldenNugget -> "https://api.secondoperator.example/"
                is Operator.Other -> "https://api.${operator.value}.com/"
            }
        }

        return Pair(environment, baseUrl)
    }

    /**
     * The helpers always receive the constructor's operator, so one instance serves a single
     * operator.
     */
    override operator fun invoke(environment: com.jalvolia.app.Environment): Pair<Environment, () -> String> {
        return when (environment) {
            com.jalvolia.app.Environment.PROD -> prodEnvironment(operator)
            com.jalvolia.app.Environment.PREPROD -> preProdEnvironment(operator)
            // The ODI, DEV and TEST environments all map to the Test environment.
            com.jalvolia.app.Environment.TEST,
            com.jalvolia.app.Environment.ODI,
            com.jalvolia.app.Environment.DEV -> testEnvironment(operator)
        }
    }
}
