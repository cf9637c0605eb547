/*
 * Exception carrying a message, optional stack trace text and a default name.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

class CorrectiveActionsInternalException(
    override val message: String,
    val stackTrace: String?,
    val name: String = "CorrectiveActionsInternalException"
): Exception(message)
