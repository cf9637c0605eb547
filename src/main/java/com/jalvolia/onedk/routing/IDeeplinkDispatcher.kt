/*
 * Contract for opening a link string, so callers need not depend on the Context-based dispatcher.
 */
package com.jalvolia.onedk.routing

interface IDeeplinkDispatcher {
    fun launch(link: String)
}
