/*
 * A dropdown setting whose value is one of a list of DropdownValue options. It hands its shared
 * fields to AccountPageBaseSetting and adds the option list, and it also carries a preview sample.
 */
package com.jalvolia.accountplatform.accountpage.settings.domain.model

import androidx.annotation.Keep
import com.jalvolia.accountplatform.ui.R

@Keep
data class DropdownAccountPageSetting(
    val options: List<DropdownValue>,
    override val icon: Int,
    override val label: String,
    override val key: String,
    override val value: DropdownValue,
    override val onChange: (DropdownValue) -> Unit
) : AccountPageBaseSetting<DropdownValue>(
    icon = icon,
    label = label,
    key = key,
    value = value,
    onChange = onChange
) {
    /**
     * The sample's value equals its second option by data class equality, since both the name and
     * the storage value match.
     */
    companion object {
        /**
         * A setting for previews: two odds formats with the second one selected, and a change
         * callback that does nothing.
         */
        val Sample = DropdownAccountPageSetting(
            options = listOf(DropdownValue("American", 0), DropdownValue("Fractional", 1)),
            icon = R.drawable.oddstype,
            label = "Odds Type Preference",
            key = "OddsKey",
            value = DropdownValue("Fractional", 1),
            onChange = {}
        )
    }
}
