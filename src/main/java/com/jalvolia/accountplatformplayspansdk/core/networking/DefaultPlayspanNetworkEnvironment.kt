/*
 * Resolves a PlayspanEnvironment into a pair of a named Environment and a deferred base-URL
 * supplier for the operator fixed at construction. invoke picks one of three private builders.
 * Each builder pairs a named Environment with a lambda that chooses the host by operator. The
 * lambda only runs when a caller invokes it, so the operator check happens at request-setup time
 * rather than here.
 */
package com.jalvolia.accountplatformplayspansdk.core.networking

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanOperator
import com.jalvolia.networking.Environment

internal class DefaultPlayspanNetworkEnvironment(
    private val operator: PlayspanOperator
) : PlayspanNetworkEnvironment {

    private fun preProdEnvironment(operator: PlayspanOperator) = Environment(
        "PreProd"
    ) to {
        // Known operators map to fixed hosts. Other operators build the host from their value with
        // the environment suffix added directly after it, with no separator.
        when (operator) {
            PlayspanOperator.JalvoLia -> "https://api.operator-onepreprod.example/"
            PlayspanOperator.GoldenNugget -> "https://api.operator-twopreprod.example/"
            is PlayspanOperator.Other -> "https://api.${operator.value}preprod.com/"
        }
    }

    private fun prodEnvironment(operator: PlayspanOperator) = Environment(
        "Prod"
    ) to {
        when (operator) {
            PlayspanOperator.JalvoLia -> "https://api.operator-one.example/"
            PlayspanOperator.GoldenNugget -> "https://api.operator-two.example/"
            is PlayspanOperator.Other -> "https://api.${operator.value}.com/"
        }
    }

    private fun testEnvironment(operator: PlayspanOperator) = Environment(
        "Test"
    ) to {
        when (operator) {
            PlayspanOperator.JalvoLia -> "https://api.operator-onetest.example/"
            PlayspanOperator.GoldenNugget -> "https://api.operator-twotest.example/"
            is PlayspanOperator.Other -> "https://api.${operator.value}test.com/"
        }
    }

    override operator fun invoke(
        environment: PlayspanEnvironment,
    ): Pair<Environment, () -> String> {
        // The when is exhaustive over the enum with no else branch, so adding a
        // PlayspanEnvironment constant fails compilation until a branch is added here.
        return when (environment) {
            PlayspanEnvironment.PROD -> prodEnvironment(operator)
            PlayspanEnvironment.PREPROD -> preProdEnvironment(operator)
            PlayspanEnvironment.TEST -> testEnvironment(operator)
        }
    }
}
