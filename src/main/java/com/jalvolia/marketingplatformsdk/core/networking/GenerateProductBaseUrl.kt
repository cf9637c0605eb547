/*
 * Builds an https base URL from a subdomain and an operator, using the environment most recently
 * emitted by a StateFlow. Collection starts in init on a scope made from the given dispatcher.
 * Until the first emission has been applied, invoke uses PROD.
 */
package com.jalvolia.marketingplatformsdk.core.networking

import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.core.extension.domain
import com.jalvolia.marketingplatformsdk.core.networking.model.SubDomain
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicReference

class GenerateProductBaseUrl(
    environmentFlow: StateFlow<Environment>,
    dispatcher: CoroutineDispatcher,
) {
    private val environmentFlow: StateFlow<Environment> = environmentFlow
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
    /**
     * Written by the collector coroutine and read by invoke on other threads, so the atomic
     * reference makes each new value visible to readers.
     */
    private var environment: AtomicReference<Environment> = AtomicReference(Environment.PROD)
    private var job: Job? = null

    init {
        listenToEnvironmentChanges()
    }

    private fun listenToEnvironmentChanges() {
        job?.cancel()
        job = environmentFlow
            .onEach { environment.set(it) }
            .launchIn(scope)
    }

    operator fun invoke(subDomain: SubDomain, operator: Operator): String {
        val environment = environment.get()
        val domain = operator.domain(environment)
        return "https://${subDomain.description}.$domain.com"
    }
}
