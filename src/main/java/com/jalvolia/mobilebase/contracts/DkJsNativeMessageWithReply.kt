package com.jalvolia.mobilebase.contracts

/**
 * Pairs a result value or error text with the invocation id it answers.
 */
data class DkJsNativeMessageWithReply(
    val resolvedValue: Any?,
    val error: String?,
    val replyInvocationId: String,
)
