/*
 * Carries one error's code, affected field name, message and Meta data.
 */
package com.jalvolia.xit.gaming.casino.model

import com.jalvolia.xit.gaming.casino.core.model.Meta

data class Error(
    val errorCode: String,
    val fieldName: String,
    val message: String,
    val meta: Meta
)
