package com.jalvolia.financialplatformsdk.domain.models

/**
 * Identifies the operator of the product.
 */
enum class DKOperator {
    /**
     * Unlike DKProduct and ColorMode, these constants carry no string value.
     */
    @Suppress("UndocumentedPublicEnum") JALVOLIA,
    @Suppress("UndocumentedPublicEnum") GOLDENNUGGET_CASINO
}
