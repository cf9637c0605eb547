package com.jalvolia.networking.annotations

/**
 * Marks a service method whose call must be signed with a JWT token.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresJwtToken
