/*
 * Selects how HttpRetryInterceptor waits between attempts, or whether it retries at all.
 */
package com.jalvolia.networking.helpers

enum class RetryMechanism {
    ExponentialBackOff,
    FixedBackOff,
    Immediate,
    Disabled
}
