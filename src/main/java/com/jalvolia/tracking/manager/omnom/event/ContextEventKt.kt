/*
 * Extension that attaches a context to any Event implementing ContextEvent and returns other
 * events unchanged.
 */
@file:JvmName("ContextEventKt")

package com.jalvolia.tracking.manager.omnom.event

import com.jalvolia.tracking.Event

@Suppress("KotlinUnnecessaryLet")
fun Event.setContext(context: ContextMessage?): Event= let {
    if (it is ContextEvent) {
        it.setEventContext(context)
    }
    return@let it
}
