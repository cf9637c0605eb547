package com.jalvolia.accountplatformplayspansdk.domain.enums

/**
 * Enum class representing different types of Playspan calls.
 */
enum class PlayspanCallType {
    /**
     * Failure events may carry no call type, so consumers must handle null.
     */
    CREATE,
    EXTEND,
    VERIFY
}
