/*
 * Reacts to connectivity changes for an APWebViewActivity by showing a short toast when the state
 * is Disconnected.
 */
package com.jalvolia.accountplatform

import android.widget.Toast

import com.jalvolia.accountplatform.contracts.ConnectivityState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkConnectivityStateHandler(private val activity: APWebViewActivity) {

    // Shows a toast on the main thread when the network is disconnected.
    suspend fun handle(state: ConnectivityState) = withContext(Dispatchers.Main) {
        // Any other state does nothing. The message is resolved through the application context
        // rather than the activity.
        if (state == ConnectivityState.Disconnected) {
            Toast
                .makeText(
                    activity.applicationContext,
                    activity.applicationContext.getString(R.string.network_disconnect_message),
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }
}
