package com.jalvolia.financialplatformsdk.balance.exception

/**
 * Sdk exception that represents a failure of any kind that occurs during the process of retrieving and handling
 * balance related actions.
 *
 */
open class BalancesException(message: String) : Exception(message)
