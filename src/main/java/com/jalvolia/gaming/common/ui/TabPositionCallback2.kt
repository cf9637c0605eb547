package com.jalvolia.gaming.common.ui

import o0.a8_2
import x1.a2_2

class TabPositionCallback2(private val currentTabPosition: a8_2) : (a2_2) -> Unit {
    override fun invoke(coordinates: a2_2) {
    }
}
