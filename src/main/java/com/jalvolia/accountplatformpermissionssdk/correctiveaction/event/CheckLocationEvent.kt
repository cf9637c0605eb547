package com.jalvolia.accountplatformpermissionssdk.correctiveaction.event

/**
 * Event object that carries no data.
 */
object CheckLocationEvent
