/*
 * Known operators as singletons, plus Other, which wraps any operator string not covered.
 */
package com.jalvolia.accountplatformpermissionssdk.core.model

sealed interface PermissionsOperator {
    object GoldenNugget: PermissionsOperator
    object JalvoLia: PermissionsOperator
    data class Other(val value: String): PermissionsOperator
}
