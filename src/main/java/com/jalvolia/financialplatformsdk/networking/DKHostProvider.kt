/*
 * Resolves the backend host for an environment and operator by reading a string resource on every
 * call. The environment selects the production, preprod or test group, and the operator then
 * selects the brand-specific resource within that group.
 */
package com.jalvolia.financialplatformsdk.networking

import android.content.Context
import com.jalvolia.financialplatformsdk.R
import com.jalvolia.financialplatformsdk.domain.models.DKOperator
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production

internal class DKHostProvider(private val context: Context): HostProvider {

    override fun provideHost(environment: DKMobileBaseEnvironment, operator: DKOperator): String {
        // Any environment that is neither Production nor Preprod falls through to the test hosts.
        return if (environment is Production) prodEnvironment(operator)
        else if (environment is Preprod) preProdEnvironment(operator)
        else testEnvironment(operator)
    }

    private fun prodEnvironment(operator: DKOperator): String {
        // These when expressions have no else branch, so each must cover every DKOperator value.
        // Adding an operator therefore fails to compile until all three helpers map it to a host.
        return when (operator) {
            DKOperator.JALVOLIA -> context.getString(R.string.host_prod_jalvolia)
            DKOperator.GOLDENNUGGET_CASINO -> context.getString(R.string.host_prod_gnog)
        }
    }

    private fun testEnvironment(operator: DKOperator): String {
        return when(operator) {
            DKOperator.JALVOLIA -> context.getString(R.string.host_test_jalvolia)
            DKOperator.GOLDENNUGGET_CASINO -> context.getString(R.string.host_test_gnog)
        }
    }

    private fun preProdEnvironment(operator: DKOperator): String {
        return when(operator) {
            DKOperator.JALVOLIA -> context.getString(R.string.host_preprod_jalvolia)
            DKOperator.GOLDENNUGGET_CASINO -> context.getString(R.string.host_preprod_gnog)
        }
    }

}
