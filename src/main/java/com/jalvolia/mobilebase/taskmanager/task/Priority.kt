package com.jalvolia.mobilebase.taskmanager.task

/**
 * Order in which a runner starts its queued tasks: lower levels run first, so HIGH runs before
 * MEDIUM and MEDIUM before LOW.
 */
enum class Priority(val level: Int) {
    HIGH(1),
    MEDIUM(2),
    LOW(3),
}
