/*
 * Pairs a shown name with the int kept in storage; toString returns only the name.
 */
package com.jalvolia.accountplatform.accountpage.settings.domain.model

import androidx.annotation.Keep

@Keep
data class DropdownValue(
    val displayName: String = "",
    val storageValue: Int = -1
) {
    override fun toString(): String {
        return displayName
    }
}
