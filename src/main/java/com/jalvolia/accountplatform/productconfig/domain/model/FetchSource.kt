package com.jalvolia.accountplatform.productconfig.domain.model

/**
 * Describes the source of a [ProductConfig] result.
 * Used for analytics tracking to distinguish API-fetched vs cache-served responses.
 */
internal enum class FetchSource { API, CACHE }
