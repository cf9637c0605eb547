/*
 * Three opt states, with Unknown kept apart from OptedIn and NotOptedIn.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class PCJPOptStatus { Unknown, OptedIn, NotOptedIn }
