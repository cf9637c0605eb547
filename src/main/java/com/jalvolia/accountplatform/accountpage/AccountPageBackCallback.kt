/*
 * Wraps a back-press lambda as a function object that forwards every call.
 */
package com.jalvolia.accountplatform.accountpage

internal class AccountPageBackCallback(
    private val onBackPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBackPressed.invoke()
    }
}
