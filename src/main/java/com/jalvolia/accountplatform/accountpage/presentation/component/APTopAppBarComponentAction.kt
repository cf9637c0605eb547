/*
 * Defines a no-op callback; invoking it does nothing and returns Unit.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

internal val APTopAppBarComponentAction: Function0<Unit> = object : Function0<Unit> {
    override fun invoke() {
    }
}
