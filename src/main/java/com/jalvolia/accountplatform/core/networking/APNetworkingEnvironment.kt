/*
 * Resolves an Environment and a string supplier per tier and operator; getBaseDomain stores each
 * pair as a domains entry.
 */
package com.jalvolia.accountplatform.core.networking

import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.networking.Environment

interface APNetworkingEnvironment {
    fun get(environment: APEnvironment, operator: APOperator): Pair<Environment, () -> String>
}
