/*
 * Holds one piece of content as a single richText string.
 */
package com.jalvolia.accountplatform.responsiblegaming.domain.entity

class RgContent(
    val richText: String
)
