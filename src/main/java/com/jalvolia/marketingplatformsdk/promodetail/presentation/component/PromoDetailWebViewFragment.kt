/*
 * Keeps a bottom sheet dialog fragment in step with a nullable web configuration. A non-null
 * configuration shows the dialog if none is open, and null dismisses an open one. The fragment
 * manager entry under the tag is the only record of whether the dialog is showing, so every call
 * checks it first.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalvolia.marketingplatformsdk.promodetail.presentation.PromoDetailBottomSheetDialogFragment
import com.jalvolia.mobilebase.DKWebViewConfiguration

@Composable
internal fun PromoDetailWebViewFragment(
    configuration: DKWebViewConfiguration?,
    onWebViewLoad: (Boolean) -> Unit,
    onDismissRequest: () -> Unit = {}
) {
    // Without a FragmentActivity there is no fragment manager, so nothing is shown or dismissed.
    val activity = LocalContext.current as? FragmentActivity ?: return
    val fragment = activity.supportFragmentManager.findFragmentByTag("PROMO_DETAIL_FRAGMENT")
    val dialogFragment = fragment as? DialogFragment

    // The tag check stops a second dialog being shown while the configuration stays non-null
    // across calls.
    if (configuration != null && dialogFragment == null) {

        PromoDetailBottomSheetDialogFragment().apply {
            this.onWebViewLoad = onWebViewLoad
            onDismiss = onDismissRequest
            this.configuration = configuration
            show(activity.supportFragmentManager, "PROMO_DETAIL_FRAGMENT")

        }

    } else if (configuration == null && dialogFragment != null) {
        (dialogFragment as? PromoDetailBottomSheetDialogFragment)?.onDismiss = null
        // onDismiss was cleared just above, so this dismissal does not call onDismissRequest.
        dialogFragment.dismiss()
    }
}
