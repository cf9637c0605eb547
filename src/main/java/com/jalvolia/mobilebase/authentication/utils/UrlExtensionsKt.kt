/*
 * Reduces a URL host to its last two labels, or to its last three when the last two are co.uk.
 */
package com.jalvolia.mobilebase.authentication.utils

import java.net.URL

fun URL.getDomain(): String {
	val tokens = this.host.split(".")

	return if (tokens.takeLast(2).joinToString(".") in listOf("co.uk")) {
		tokens.takeLast(3).joinToString(".")
	} else {
		tokens.takeLast(2).joinToString(".")
	}
}
