/*
 * Turns an operator and an app environment into a pair: a named networking Environment and a
 * lambda that yields that operator's base URL. invoke chooses the builder from the environment.
 * PROD and PREPROD get their own builders, and every other value falls back to Test. Each builder
 * switches on the operator: the two named operators get fixed hosts, and Operator.Other inserts
 * its value into a host template. The URL is only computed when the lambda is called.
 */
package com.jalvolia.dashes.provider

import com.jalvolia.app.Environment
import com.jalvolia.app.Operator

public class DashesEnvironment(
    private val operator: Operator,
    private val environment: Environment,
) {
    private fun preProdEnvironment(): Pair<com.jalvolia.networking.Environment, () -> String> {
        return com.jalvolia.networking.Environment("PreProd") to {
            when (operator) {
                Operator.JalvoLia -> "https://api.operatoronepreprod.example/"
                Operator.GoldenNugget -> "https://api.operatortwopreprod.example/"
                is Operator.Other -> "https://api.${operator.value}preprod.com/"
            }
        }
    }

    private fun prodEnvironment(): Pair<com.jalvolia.networking.Environment, () -> String> {
        return com.jalvolia.networking.Environment("Prod") to {
            when (operator) {
                Operator.JalvoLia -> "https://api.operatorone.example/"
                Operator.GoldenNugget -> "https://api.operatortwo.example/"
                is Operator.Other -> "https://api.${operator.value}.com/"
            }
        }
    }

    private fun testEnvironment(): Pair<com.jalvolia.networking.Environment, () -> String> {
        return com.jalvolia.networking.Environment("Test") to {
            when (operator) {
                Operator.JalvoLia -> "https://api.operatoronetest.example/"
                Operator.GoldenNugget -> "https://api.operatortwotest.example/"
                is Operator.Other -> "https://api.${operator.value}test.com/"
            }
        }
    }

    /**
     * For example, PREPROD with Operator.Other gives Environment("PreProd") and a host built as
     * "api." + value + "preprod.com".
     */
    public operator fun invoke(): Pair<com.jalvolia.networking.Environment, () -> String> =
        when (environment) {
            Environment.PROD -> prodEnvironment()
            Environment.PREPROD -> preProdEnvironment()
            else -> testEnvironment()
        }
}
