/*
 * User identity contract; visitorId and jurisAuditId are nullable, so callers must handle their
 * absence.
 */
package com.jalvolia.accountplatformplayspansdk.core.model

interface PlayspanUserInfo {
    val userKey: String
    val email: String
    val userName: String
    val visitorId: String?
    val jurisAuditId: String?
}
