/*
 * Converts the domain inline ID filter into the contract entity filter, copying its three ID lists
 * in order.
 */
package com.jalvolia.marketingplatformsdk.promoinline.data.extension

import com.jalvolia.marketingplatformsdk.blitz.contract.InlineEntityFilter
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlineIdFilter

fun InlineIdFilter.toEntityFilter() =
    InlineEntityFilter(displayGroupIds, eventGroupIds, eventIds)
