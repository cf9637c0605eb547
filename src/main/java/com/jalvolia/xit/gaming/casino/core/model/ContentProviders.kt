/*
 * Binds each content provider constant to the name string kept in contentProviderName.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class ContentProviders(val contentProviderName: String) {

    BIG_TIME_GAMING("BigTimeGaming"),
    NET_ENT("NetEnt"),
    NO_LIMIT_CITY("NoLimitCity"),
    RED_TIGER("RedTiger"),
}
