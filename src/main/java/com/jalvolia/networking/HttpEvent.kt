package com.jalvolia.networking

/**
 * Data class: two events are equal when status code, path and method match.
 */
public data class HttpEvent(
    /** The status code of the HTTP request. */
    public val statusCode: Int,
    /** The HTTP path. */
    public val path: String,
    /** The HTTP method. */
    public val method: String,
)
