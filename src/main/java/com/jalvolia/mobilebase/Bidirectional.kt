/*
 * Cookie sync behavior that carries the java.net CookieHandler to sync with.
 */
package com.jalvolia.mobilebase

data class Bidirectional(val cookieHandler: java.net.CookieHandler) : CookieSyncBehavior()
