package com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.DkLogLevel
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import org.json.JSONObject

/**
 * Notifies the game webview about completed poker corrective actions.
 */
internal class PokerCorrectiveActionHandler(
    private val action: GameViewActions.HandlePokerCorrectiveActions,
    private val store: Store<GameViewState>
) : (Boolean) -> Unit {

    /**
     * Posts a corrective action completed message to the game webview on the UI thread
     *
     * @param completed The completion status of the corrective action
     */
    override fun invoke(completed: Boolean) {
        // Nothing is posted when the action did not complete.
        if (completed) {
            val activity = action.activity
            // WebView calls must run on the UI thread; state is read when the posted block runs,
            // not now.
            activity.runOnUiThread {
                // A null webView skips silently; exceptions are logged, not rethrown.
                try {
                    // the target origin is passed as a quoted JS string literal
                    store.state.webView?.evaluateJavascript("window.postMessage({eventName: 'DKAppCorrectiveActionCompleted'}, ${JSONObject.quote(store.state.launchUrl)})", null)
                } catch (e: Exception) {
                    DkLog.log(DkLogLevel.ERROR, "Failed to post message to webview", e.message)
                }
            }
        }
    }
}
