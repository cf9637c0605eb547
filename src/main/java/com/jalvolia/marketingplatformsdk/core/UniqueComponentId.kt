package com.jalvolia.marketingplatformsdk.core

import java.util.UUID

/**
 * High-Level data class that gives components an identifier to shard their contents across
 * components that have a promo experience.
 *
 * @property id The seed string unique for each instance of its shared contents. Defaults to a
 * random UUID.
 */
data class UniqueComponentId(val id: String = UUID.randomUUID().toString()) {

    internal companion object {
        /**
         * Extension to a [UniqueComponentId] that generates a [UniqueComponentId] with a
         * derived sub-identifier.
         *
         * @param toAppend The string value appended to this identifier.
         *
         * @return A new [UniqueComponentId] whose `id` is this `id` followed by [toAppend].
         */
        fun subId(componentId: UniqueComponentId, toAppend: String): UniqueComponentId {
            // The strings are joined with no separator, so id "ab" with "c1" and id "abc" with "1"
            // both yield "abc1". Append a delimiter in toAppend if the ids must stay distinct.
            return UniqueComponentId(id = componentId.id + toAppend)
        }
    }

}
