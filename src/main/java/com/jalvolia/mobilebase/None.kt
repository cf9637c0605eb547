package com.jalvolia.mobilebase

/** Do not synchronize any cookies. */
class None : CookieSyncBehavior()
