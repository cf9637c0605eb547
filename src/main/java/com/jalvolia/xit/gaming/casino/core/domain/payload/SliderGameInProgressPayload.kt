/*
 * Carries one boolean flag as a JS message payload.
 */
package com.jalvolia.xit.gaming.casino.core.domain.payload

import com.jalvolia.mobilebase.contracts.JsMessagePayload

data class SliderGameInProgressPayload(
    val value: Boolean,
) : JsMessagePayload
