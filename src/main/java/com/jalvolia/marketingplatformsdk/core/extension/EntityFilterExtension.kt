/*
 * Copies the display-group, event-group and event id fields of an entity filter unchanged into the
 * blitz inline filter.
 */
package com.jalvolia.marketingplatformsdk.core.extension

import com.jalvolia.marketingplatformsdk.blitz.contract.InlineEntityFilter
import com.jalvolia.marketingplatformsdk.core.model.EntityFilter

public fun EntityFilter.toInlineEntityFilter(): InlineEntityFilter =
    InlineEntityFilter(
        displayGroupIds = displayGroupIds,
        eventGroupIds = eventGroupIds,
        eventIds = eventIds,
    )
