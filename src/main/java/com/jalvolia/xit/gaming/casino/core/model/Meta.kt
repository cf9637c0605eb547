/*
 * Carries three required string properties, with no rules tying them together.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class Meta (
    val additionalProp1: String,
    val additionalProp2: String,
    val additionalProp3: String
)
