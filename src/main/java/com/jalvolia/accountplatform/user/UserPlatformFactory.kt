/*
 * Builds a UserPlatform whose userService is backed by DefaultUserService.
 */
package com.jalvolia.accountplatform.user

import com.jalvolia.accountplatform.user.service.DefaultUserService
import com.jalvolia.accountplatform.user.service.UserService

object UserPlatformFactory {
    fun create(): UserPlatform = object : UserPlatform {
        // A getter rather than a stored value, so each read constructs a new DefaultUserService.
        override val userService: UserService
            get() = DefaultUserService()
    }
}
