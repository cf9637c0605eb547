/*
 * Exception whose nullable message comes only from the override, since Exception() receives none.
 */
package com.jalvolia.accountplatformplayspansdk.domain.exceptions

class UserNotAuthenticatedException (override val message: String?) : Exception() {}
