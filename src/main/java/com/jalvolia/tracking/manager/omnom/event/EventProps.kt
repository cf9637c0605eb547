package com.jalvolia.tracking.manager.omnom.event

/**
 * Something that contributes properties to a tracked event: required fields, config values or the
 * event itself. Maps are merged with +, so the right-hand side wins on a shared key.
 */
interface EventProps {
    val props: Map<String, Any>
}
