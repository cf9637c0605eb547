/*
 * Maps an environment and an operator to an Environment label paired with a lambda that builds the
 * base URL when invoked. get picks one of three private builders by APEnvironment, and each
 * builder switches on the operator: the two named operators get fixed hosts, and Other gets a host
 * built from its value. Every URL starts with the subdomain chosen at construction and ends with a
 * slash.
 */
package com.jalvolia.accountplatform.core.networking

import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.networking.Environment

/**
 * subDomain defaults to API and is captured by every URL lambda, so one instance builds URLs for a
 * single subdomain only.
 */
class DefaultNetworkingEnvironment(private val subDomain: SubDomain = SubDomain.API) :
    APNetworkingEnvironment {

    private fun preProdEnvironment(operator: APOperator): Pair<Environment, () -> String> =
        Pair(Environment("PreProd"), {
            when (operator) {
                APOperator.JalvoLia -> "https://${subDomain.description}.brandonepreprod.example/"
                APOperator.GoldenNugget -> "https://${subDomain.description}.samplebrandpreprod.com/"
                is APOperator.Other -> String.format(
                    "https://%s.%spreprod.com/",
                    subDomain.description,
                    operator.value
                )
            }
        })

    private fun prodEnvironment(operator: APOperator): Pair<Environment, () -> String> =
        Pair(Environment("Prod"), {
            when (operator) {
                APOperator.JalvoLia -> "https://${subDomain.description}.brandone.example/"
                APOperator.GoldenNugget -> "https://${subDomain.description}.samplebrand.com/"
                is APOperator.Other -> String.format(
                    "https://%s.%s.com/",
                    subDomain.description,
                    operator.value
                )
            }
        })

    private fun testEnvironment(operator: APOperator): Pair<Environment, () -> String> =
        Pair(Environment("Test"), {
            when (operator) {
                APOperator.JalvoLia -> "https://${subDomain.description}.brandonetest.example/"
                APOperator.GoldenNugget -> "https://${subDomain.description}.samplebrandtest.com/"
                is APOperator.Other -> String.format(
                    "https://%s.%stest.com/",
                    subDomain.description,
                    operator.value
                )
            }
        })

    /**
     * The when has no else branch, so it compiles only while it covers every APEnvironment value.
     */
    override fun get(
        environment: APEnvironment,
        operator: APOperator,
    ): Pair<Environment, () -> String> =
        when (environment) {
            APEnvironment.PROD -> prodEnvironment(operator)
            APEnvironment.PREPROD -> preProdEnvironment(operator)
            APEnvironment.TEST -> testEnvironment(operator)
        }
}
