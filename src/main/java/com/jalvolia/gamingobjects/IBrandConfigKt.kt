@file:JvmName("IBrandConfigKt")

package com.jalvolia.gamingobjects

import com.jalvolia.app.Operator

/**
 * Maps the operator to a numeric id: JalvoLia is 1, GoldenNugget is 2, and any other operator is
 * -1.
 */
fun Operator.toInt() = when (this) {
    is Operator.JalvoLia -> 1
    is Operator.GoldenNugget -> 2
    else -> -1
}
