package com.jalvolia.accountplatformpermissionssdk.domain.model

/**
 * Equality and hash ignore order, so sets and distinct() collapse two actions sharing a code.
 */
data class CorrectiveAction(
    val correctiveActionCode: CorrectiveActionCode,
    val order: Int,
) {

    //We only want to compare against the action code, not the order
    override fun equals(other: Any?): Boolean {
        if (other !is CorrectiveAction) return false
        return this.correctiveActionCode == (other as CorrectiveAction).correctiveActionCode
    }

    override fun hashCode(): Int {
        return correctiveActionCode.hashCode()
    }

}
