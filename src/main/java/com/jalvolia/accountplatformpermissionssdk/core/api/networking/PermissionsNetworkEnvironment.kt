/*
 * Resolves an SDK environment to a pair: a named networking Environment and a function that
 * returns that environment's base URL for the configured operator. JalvoLia and GoldenNugget use
 * fixed hosts from Constants, and any other operator builds a host from its value. The URL is
 * computed when the function is called, not when the pair is made.
 */
package com.jalvolia.accountplatformpermissionssdk.core.api.networking

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsOperator
import com.jalvolia.networking.Environment

class PermissionsNetworkEnvironment(
    private val operator: PermissionsOperator,
) {

    /**
     * The when covers all three values with no else branch, so each new PermissionsEnvironment
     * value needs a branch here.
     */
    operator fun invoke(sdkEnvironment: PermissionsEnvironment) =
        when(sdkEnvironment) {
            PermissionsEnvironment.PROD -> prodEnvironment(operator)
            PermissionsEnvironment.PREPROD -> preProdEnvironment(operator)
            PermissionsEnvironment.TEST -> testEnvironment(operator)
        }

    private fun testEnvironment(operator: PermissionsOperator): Pair<Environment, () -> String> =
        Pair(Environment("Test")) {
            when (operator) {
                is PermissionsOperator.JalvoLia -> "https://${Constants.DEFAULT_TEST_EP}"
                is PermissionsOperator.GoldenNugget -> "https://${Constants.GN_TEST_EP}"
                is PermissionsOperator.Other -> "https://api.${operator.value}test.com"
            }
        }

    private fun preProdEnvironment(operator: PermissionsOperator): Pair<Environment, () -> String> =
        Pair((Environment("PreProd"))) {
            when (operator) {
                is PermissionsOperator.JalvoLia -> "https://${Constants.DEFAULT_PREPROD_EP}"
                is PermissionsOperator.GoldenNugget -> "https://${Constants.GN_PREPROD_EP}"
                is PermissionsOperator.Other -> "https://api.${operator.value}preprod.com"
            }
        }

    private fun prodEnvironment(operator: PermissionsOperator): Pair<Environment, () -> String> =
        Pair(Environment("Prod")) {
            when (operator) {
                is PermissionsOperator.JalvoLia -> "https://${Constants.DEFAULT_PROD_EP}"
                is PermissionsOperator.GoldenNugget -> "https://${Constants.GN_PROD_EP}"
                is PermissionsOperator.Other -> "https://api.${operator.value}.com"
            }
        }
}
