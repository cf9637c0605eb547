/*
 * Names the two roles a troubleshooter call-to-action button can take.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.builder

enum class CTA {
    Primary,
    Secondary,
}
