/*
 * Carries extra authentication input; signupQueryParams defaults to an empty string.
 */
package com.jalvolia.mobilebase.authentication.utils

data class AuthExtras(
	val signupQueryParams: String = ""
)
