/*
 * Holds one stored composable lambda that renders SectionInfoComponent with the default gambling
 * info text, the default helpline number from string resources, and an empty callback.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.ui.R

internal object ComposableSingletonsResponsibleGamingInfoComponentKt {

    @JvmField
    var lambda1: (@Composable () -> Unit) = @Composable {
        SectionInfoComponent(
            stringResource(R.string.default_gambling_info),
            stringResource(R.string.default_helpline_number),
            {},
        )
    }
}
