package com.jalvolia.xit.gaming.core.theme

import androidx.compose.material3.Shapes

import f0.g_2

// extraSmall and extraLarge keep their defaults
private val Shapes = Shapes(
    small = g_2.a(2),
    medium = g_2.a(4),
    large = g_2.a(8),
)

/**
 * Always returns the single private Shapes instance, so reading this property never creates a new
 * one.
 */
val shapes: Shapes
    get() = Shapes
