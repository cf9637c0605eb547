package com.jalvolia.tracking.manager.omnom.event

/**
 * This is an open class so you can extend this class
 * and still pass your custom data object to [setContext]
 */
open class ContextMessage(val text: String)
