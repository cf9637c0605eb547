package com.jalvolia.accountplatform.accountpage.presentation.pages

import androidx.compose.runtime.Composable

import com.jalvolia.accountplatform.accountpage.presentation.state.LoginAndSecurityState

/**
 * Holder for the composable lambda that shows [LoginAndSecurityPage] with a sample state and a no-op event handler.
 */
object ComposableSingletonsLoginAndSecurityPageKt {
    /**
     * The state is fixed sample data: an empty string, true and false. Events are ignored.
     */
    internal val lambda_1: @Composable () -> Unit = {
        LoginAndSecurityPage(LoginAndSecurityState("", true, false), {}, null)
    }
}
