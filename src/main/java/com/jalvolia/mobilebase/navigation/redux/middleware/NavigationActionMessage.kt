/*
 * Tracking context message whose text is the given name followed by a navigation action suffix.
 */
package com.jalvolia.mobilebase.navigation.redux.middleware

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

internal class NavigationActionMessage(name: String) : ContextMessage("$name - Navigation action")
