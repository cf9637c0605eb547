/*
 * Pairs a DataBus event with untyped data, which collectors must cast themselves.
 */
package com.jalvolia.mobilebase.observability.util

data class Payload(
    val event: DataBus.Event,
    val data: Any
)
