package com.jalvolia.mobilebase.contracts

/**
 * Marker for the payload classes that web pages send over the JS bridge. The dispatcher decodes a
 * message's JSON payload into the class registered for its name.
 */
interface JsMessagePayload
