/*
 * Wraps a permission prompt outcome as a context message reading "Allowed" or "Denied".
 */
package com.jalvolia.mobilebase.common.permissions

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

sealed class PermissionMessages {
    class PermissionResult(success: Boolean) : ContextMessage(if (success) "Allowed" else "Denied")
}
