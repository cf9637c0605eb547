/*
 * Returns a callback that, when invoked, passes the captured notification's message to
 * crisisBannerDismissed.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CXBannerNotification

internal fun CrisisBannerDismiss(
    crisisBannerDismissed: (String) -> Unit,
    notification: CXBannerNotification,
): () -> Unit = { crisisBannerDismissed.invoke(notification.message) }
