/*
 * Declares a platform that exposes a single UserService.
 */
package com.jalvolia.accountplatform.user

import com.jalvolia.accountplatform.user.service.UserService

interface UserPlatform {
    val userService: UserService
}
