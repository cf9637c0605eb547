/*
 * Kinds of user flow that startup records: unknown, login or registration.
 */
package com.jalvolia.mobilebase.common.startup

enum class UserFlowType {
    Unknown,
    Login,
    Registration
}
