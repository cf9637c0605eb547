/*
 * Cookie sync behavior variant that holds a java.net CookieHandler.
 */
package com.jalvolia.mobilebase

import java.net.CookieHandler

data class Incoming(val cookieHandler: CookieHandler) : CookieSyncBehavior()
