/*
 * Promotion update kinds decoded from integer codes.
 */
package com.jalvolia.marketingplatformsdk.promodetail.domain.model

enum class UpdatePromotionAction {
    UNKNOWN,
    OPT_IN,
    EXPIRED,
    COMPLETED,
    ;

    companion object {
        /**
         * Matches on declaration order, so from(1) is OPT_IN, and codes such as 9 give UNKNOWN.
         */
        fun from(value: Int): UpdatePromotionAction {
            return values().firstOrNull {
                it.ordinal == value
            } ?: UNKNOWN
        }
    }
}
