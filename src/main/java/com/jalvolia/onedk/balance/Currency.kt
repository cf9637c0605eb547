/*
 * Declares the two currency codes the balance code can take.
 */
package com.jalvolia.onedk.balance

enum class Currency {
    USD,
    CAD;
}
