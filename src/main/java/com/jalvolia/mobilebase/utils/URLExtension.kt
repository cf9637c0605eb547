package com.jalvolia.mobilebase.utils

import java.net.URL

/**
 * Keeps the last two labels, so "a.b.example.com" gives "example.com".
 */
val URL.domain: String
    get() {
        val domain = host.split(".")
        val droppedKTop = domain.size - 2

        if (droppedKTop <= 0) return host

        return domain.drop(droppedKTop).joinToString(".")
    }
