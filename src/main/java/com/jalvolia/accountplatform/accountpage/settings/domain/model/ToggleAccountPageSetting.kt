/*
 * On/off setting that fixes AccountPageBaseSetting's value type to Boolean, so onChange receives
 * the new enabled state.
 */
package com.jalvolia.accountplatform.accountpage.settings.domain.model

import androidx.annotation.Keep

@Keep
data class ToggleAccountPageSetting(
    override val icon: Int,
    override val label: String,
    override val key: String,
    override val value: Boolean,
    override val onChange: (Boolean) -> Unit
) : AccountPageBaseSetting<Boolean>(
    icon = icon,
    label = label,
    key = key,
    value = value,
    onChange = onChange
)
