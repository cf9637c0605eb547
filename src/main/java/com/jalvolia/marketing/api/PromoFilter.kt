/*
 * Defines the filter variants for promotion queries and turns an EntityFilter into a set of them.
 */
package com.jalvolia.marketing.api

import com.jalvolia.marketingplatformsdk.core.model.EntityFilter

sealed interface PromoFilter {
    data class DisplayGroupIdFilter(val displayGroupIds: List<String>) : PromoFilter
    data class EventIdFilter(val eventIds: List<String>) : PromoFilter
    data class EventGroupIdFilter(val eventGroupIds: List<String>) : PromoFilter
    data class PromotionIdFilter(val promotionId: Int) : PromoFilter

    companion object {
        /**
         * Adds one filter per non-null id list, so an EntityFilter with all lists null yields an
         * empty set; PromotionIdFilter is never produced here.
         */
        internal fun EntityFilter.toPromoFilterSet(): Set<PromoFilter> = buildSet {
            displayGroupIds?.let { add(DisplayGroupIdFilter(it)) }
            eventGroupIds?.let { add(EventGroupIdFilter(it)) }
            eventIds?.let { add(EventIdFilter(it)) }
        }
    }
}
