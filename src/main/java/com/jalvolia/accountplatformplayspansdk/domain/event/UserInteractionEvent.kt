/*
 * One stateless singleton with no members, usable as a bare signal.
 */
package com.jalvolia.accountplatformplayspansdk.domain.event

object UserInteractionEvent
