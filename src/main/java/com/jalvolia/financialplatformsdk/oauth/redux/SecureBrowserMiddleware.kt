/*
 * On an open action, this middleware launches SecureBrowserActivity from the given activity, with
 * the URL and flow type as extras. It then forwards every action unchanged.
 */
package com.jalvolia.financialplatformsdk.oauth.redux

import android.content.Intent
import com.jalvolia.financialplatformsdk.SecureBrowserActivity
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction.OpenSecureBrowserOAuth
import com.jalvolia.redux.createMiddleware

class SecureBrowserMiddleware {
    operator fun invoke() =
        createMiddleware<SecureBrowserState> { _, next, action ->
            if (action is OpenSecureBrowserOAuth) {
                val intent = Intent(
                    action.activity,
                    SecureBrowserActivity::class.java
                )

                intent.putExtra(
                    "SECURE_OAUTH_URL",
                    action.uri
                )

                intent.putExtra(
                    "SECURE_OAUTH_FLOW_TYPE",
                    action.flowType
                )

                action.activity.startActivity(intent)
            }

            // This runs for all actions, the open one included, so each action continues down the
            // chain after any launch.
            next(action)
        }
}
