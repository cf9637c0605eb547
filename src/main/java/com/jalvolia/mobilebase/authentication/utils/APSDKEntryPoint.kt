/*
 * Enumerates two entry points, LOGIN and SIGNUP, with no attached data.
 */
package com.jalvolia.mobilebase.authentication.utils

enum class APSDKEntryPoint {
	LOGIN,
	SIGNUP,
}
