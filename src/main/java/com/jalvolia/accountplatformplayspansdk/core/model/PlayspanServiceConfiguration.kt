/*
 * Internal holder that pairs two networking-environment types with a BaseDomain; because it is a
 * data class, equality and copy cover all three fields.
 */
package com.jalvolia.accountplatformplayspansdk.core.model

import com.jalvolia.accountplatformplayspansdk.core.networking.PlayspanDkNetworkingEnvironment
import com.jalvolia.accountplatformplayspansdk.core.networking.PlayspanNetworkEnvironment
import com.jalvolia.networking.BaseDomain

internal data class PlayspanServiceConfiguration(
    val playspanDkNetworkingEnvironment: PlayspanDkNetworkingEnvironment,
    val playspanNetworkEnvironment: PlayspanNetworkEnvironment,
    val playspanDomain: BaseDomain,
)
