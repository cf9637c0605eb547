/*
 * Mutable user info plus a string-to-string permissions map, empty unless given.
 */
package com.jalvolia.app

data class AuthenticationMetadata(
    var userInfo: UserInfo,
    var permissions: Map<String, String> = emptyMap()
)
