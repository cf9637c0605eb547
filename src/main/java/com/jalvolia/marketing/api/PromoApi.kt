/*
 * Groups the promotion query and opt-in operations behind one entry point.
 */
package com.jalvolia.marketing.api

interface PromoApi {
    val query: PromoQuery
    val optIn: PromoOptIn
}
