/*
 * Gaming session messages. Only PLAYSPAN_CREATED is defined.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction

internal enum class GamingSessionMessage {
    PLAYSPAN_CREATED;
}
