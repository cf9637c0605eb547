/*
 * Describes why a geolocation check is requested, and turns that request into a map of string keys
 * to Serializable values. Each of the three variants has a reason, a bet-placement flag (false by
 * default) and a checking context (DefaultContext by default). The props map records the variant's
 * class simple name under the "request" key, and Custom adds fields from its error.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

import java.io.Serializable

sealed class GeoLocationRequestType {
    abstract val reason: String
    abstract val isForBetPlacement: Boolean
    abstract val checkingContext: LocationCheckingContext

    data class Default(
        override val reason: String,
        override val isForBetPlacement: Boolean = false,
        override val checkingContext: LocationCheckingContext = LocationCheckingContext.DefaultContext,
    ) : GeoLocationRequestType()

    data class Custom(
        override val reason: String,
        val geoCustomError: GeoCustomError,
        override val isForBetPlacement: Boolean = false,
        override val checkingContext: LocationCheckingContext = LocationCheckingContext.DefaultContext,
    ) : GeoLocationRequestType()
    {
        /**
         * Map plus keeps the right-hand value when a key clashes, but props only has "request", so
         * all four entries stay: header, subHeader, image and request to "Custom".
         */
        override fun toProps(): Map<String, Serializable> {
            return mapOf(
                "header" to geoCustomError.headerText,
                "subHeader" to geoCustomError.subHeadText,
                "image" to geoCustomError.image.resourceId,
            ) + props
        }
    }

    data class Forced(
        override val reason: String,
        override val isForBetPlacement: Boolean = false,
        override val checkingContext: LocationCheckingContext = LocationCheckingContext.DefaultContext,
    ) : GeoLocationRequestType()

    open fun toProps(): Map<String, Serializable> {
        return props
    }

    val props: Map<String, Serializable>
        get() = mapOf(REQUEST_KEY to this::class.java.simpleName)

    companion object {
        private const val REQUEST_KEY = "request"
        // Uses the same key as props, but its value is the literal text "null", not a class name.
        fun defaultProps(): Map<String, Serializable> = mapOf(
            REQUEST_KEY to "null"
        )
    }
}
