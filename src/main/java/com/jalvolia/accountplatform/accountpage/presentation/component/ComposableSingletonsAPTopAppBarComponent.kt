package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Composable lambda singletons that show [APTopAppBarComponent] with sample content.
 */
internal object ComposableSingletonsAPTopAppBarComponent {

    /**
     * Shows [APTopAppBarComponent] with an empty back action and a sample title.
     */
    val lambda1: @Composable () -> Unit

    /**
     * Shows [APTopAppBarComponent] with an empty back action and the house rules title.
     */
    val lambda2: @Composable () -> Unit

    /**
     * Each lambda is assigned once here and reused on every call, so recomposition never creates a
     * new lambda instance.
     */
    init {
        lambda1 = { APTopAppBarComponent(
            onBackPressed = {
            }, title = "WELCOME BACK!!"
        ) }
        // The title is looked up inside the lambda because stringResource only works during
        // composition.
        lambda2 = { APTopAppBarComponent(
            onBackPressed = {
            }, title = stringResource(id = com.jalvolia.accountplatform.ui.R.string.house_rules),
        ) }
    }

}
