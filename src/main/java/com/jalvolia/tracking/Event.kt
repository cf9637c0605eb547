package com.jalvolia.tracking

/**
 * This interface represents a generic tracking event. It serves as a marker
 * for different types of events that can be tracked within the system.
 */
interface Event
