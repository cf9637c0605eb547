package com.jalvolia.mobilebase

/** Synchronize cookies in both directions. */
class WebCookieManagerSync : CookieSyncBehavior()
