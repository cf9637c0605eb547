/*
 * Contract for producing the refer URL; the signature lets the subdomain be null.
 */
package com.jalvolia.marketingplatformsdk.referafriend.domain.repository

import com.jalvolia.marketingplatformsdk.core.networking.model.SubDomain

internal interface ReferAFriendRepository {
    fun generateReferUrl(subDomain: SubDomain?): String
}
