package com.jalvolia.marketingplatformdeeplinksdk.networking

/**
 * An exception used for wrapping an http code from a Network result into an actual
 * exception to throw.
 */
internal class HttpNetworkResultException(
    override val message: String,
    val code: Int
) : Exception(message)
