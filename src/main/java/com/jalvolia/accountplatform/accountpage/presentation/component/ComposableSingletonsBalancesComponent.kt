package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.util.Currency

/**
 * Composable lambda singletons that show [BalancesComponent] with sample content.
 */
internal object ComposableSingletonsBalancesComponent {

    /**
     * Shows a `Playable Balance` of `1050.46` USD in the brand color,
     * leaving the remaining parameters at their defaults.
     */
    val lambda1: @Composable () -> Unit

    init {
        // The value 1050.46 has a thousands place and two decimal digits. The bare Modifier adds
        // no size or padding changes.
        lambda1 = { BalancesComponent(
            title = stringResource(id = com.jalvolia.accountplatform.ui.R.string.playable_balance), availableBalance = 1050.46, valueColor = dkColors.objects.apBrandColor, currency = Currency.USD, modifier = Modifier
        ) }
    }

}
