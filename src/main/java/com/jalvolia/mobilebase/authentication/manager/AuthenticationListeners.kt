/*
 * A process-wide, thread-safe queue of suspend callbacks, each taking a UserIdentity or null.
 */
package com.jalvolia.mobilebase.authentication.manager

import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import java.util.concurrent.ConcurrentLinkedQueue

object AuthenticationListeners {
    val onUserIdentityChangeListeners =
        ConcurrentLinkedQueue<suspend (identity: UserIdentity?) -> Unit>()
}
