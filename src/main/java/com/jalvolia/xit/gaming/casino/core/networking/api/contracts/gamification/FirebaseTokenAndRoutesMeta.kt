/*
 * Event metadata, with arrival time, event, correlation and operator ids, all kept as unparsed
 * strings.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification

data class FirebaseTokenAndRoutesMeta(
    val eventArrivalTime: String,
    val eventId: String,
    val correlationId: String,
    val operatorId: String,
)
