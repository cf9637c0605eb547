package com.jalvolia.accountplatformpermissionssdk.core.api.networking

/**
 * Custom [Exception] that contains a [String] message and [Int] code
 * @property message [String]
 * @property code [Int]
 */
class HttpNetworkResultException(
    override val message: String,
    val code: Int
) : Exception(message)
