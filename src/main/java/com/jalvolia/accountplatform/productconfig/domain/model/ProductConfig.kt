package com.jalvolia.accountplatform.productconfig.domain.model

/**
 * Domain model representing the product configuration.
 */
internal data class ProductConfig(
    val nativeEasyLogin: NativeEasyLogin? = null,
    val nativeEasyLoginDisabled: Boolean = false
)
