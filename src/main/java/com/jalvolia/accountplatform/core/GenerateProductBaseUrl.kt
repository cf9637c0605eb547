package com.jalvolia.accountplatform.core

import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.core.extension.domain
import com.jalvolia.accountplatform.core.model.SubDomain
import com.jalvolia.app.Operator

/**
 * Provides a base URL [String] for the given sub domain and [Operator], using the current
 * environment of the sdk.
 */
class GenerateProductBaseUrl {
    /**
     * Provides the base url for a given sub domain and operator
     * @param subDomain [SubDomain] for url
     * @param operator [Operator] whose domain is used
     */
    operator fun invoke(subDomain: SubDomain, operator: Operator): String {
        // The environment is read on every call, so a change to the environment takes effect
        // immediately.
        val domain = operator.domain(AccountPageSdk.environmentStateFlow.value)
        return "https://${subDomain.description}.$domain.com"
    }
}
