package com.jalvolia.networking.helpers

import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking

/**
 * Builds Retrofit services for the SDKs' dependency modules. The client and the domain are checked
 * first, each reported under the name the caller gives it, then the service is created through
 * [DkNetworking.createService], so it shares that client's Retrofit for the domain (host rewriting,
 * default headers and params, retry).
 */
object ServiceFactory {

    @JvmStatic
    fun <T> create(
        client: DkNetworking?,
        clientName: String,
        baseDomain: BaseDomain?,
        baseDomainName: String,
        serviceDomain: BaseDomain,
        service: Class<T>,
    ): T {
        checkNotNull(client) { "$clientName must not be null" }
        checkNotNull(baseDomain) { "$baseDomainName must not be null" }
        return client.createService(serviceDomain, service)
    }
}
