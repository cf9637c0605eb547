/*
 * Describes one auth launch: the SDK entry point, extras, and a random id so otherwise-equal
 * requests still compare unequal.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras

import java.util.UUID

data class AuthLaunchConfig(
    val apSdkEntryPoint: APSDKEntryPoint,
    val authExtras: AuthExtras = AuthExtras(),
    val id: String = UUID.randomUUID().toString()
)
