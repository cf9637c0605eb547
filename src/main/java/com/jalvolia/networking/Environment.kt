package com.jalvolia.networking

/** Contains metadata the user can update to force specific environments to use when making Http requests. */
public data class Environment(
    /** The [unique] name for this [Environment] as specified by the user. */
    val name: String,
    /** The fallback [Environment] for [name]. */
    val fallback: Environment? = null
)
