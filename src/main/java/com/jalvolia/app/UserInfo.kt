package com.jalvolia.app

/**
 * A class that holds information about a user
 *
 * @constructor Create empty User Info
 * @property userKey user key
 * @property userName user facing account name
 * @property email user facing account email
 * @property visitorId user facing visitor id
 * @property jurisAuditId User facing juris audit Id
 */
data class UserInfo(
    val userKey: String,
    var userName: String,
    var email: String,
    var visitorId: String,
    var jurisAuditId: String
)
