package com.jalvolia.marketingplatformsdk.core.extension

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.networking.model.SubDomain

public fun MPProduct.subDomain(): SubDomain {
    return when (this) {
        is MPProduct.Sportsbook -> SubDomain.SPORTSBOOK
        is MPProduct.Casino -> SubDomain.CASINO
        else -> SubDomain.WWW
    }
}
