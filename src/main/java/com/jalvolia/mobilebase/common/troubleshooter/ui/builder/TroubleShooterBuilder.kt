/*
 * Assembles a TroubleShooterContent through chained setters. Each setter overwrites one field of
 * the single shared content object and returns the same builder. The constructor title only seeds
 * content.title, so a later setTitle changes the content but not the builder's title property.
 * deepCopy gives a separate builder whose content fields can be reassigned without touching the
 * original.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.builder

import androidx.compose.runtime.Composable

open class TroubleShooterBuilder(val title: String) {

    /**
     * This is public and mutable, so callers can read the assembled content or replace it
     * entirely, as deepCopy does.
     */
    var content = TroubleShooterContent(title)

    open fun setTitle(title: String): TroubleShooterBuilder {
        content.title = title
        return this
    }

    open fun setSubtitle(subtitle: String): TroubleShooterBuilder {
        content.subtitle = subtitle
        return this
    }

    open fun setHeaderIcon(headerIcon: @Composable () -> Unit): TroubleShooterBuilder {
        content.headerIcon = headerIcon
        return this
    }

    open fun setTroubleShooterMessages(troubleShooterMessages: List<TroubleShooterMessage>): TroubleShooterBuilder {
        content.troubleShooters = troubleShooterMessages
        return this
    }

    open fun setButtons(buttons: List<CTAButton>): TroubleShooterBuilder {
        content.buttons = buttons
        return this
    }

    open fun setHelperText(helperText: @Composable () -> Unit): TroubleShooterBuilder {
        content.helperText = helperText
        return this
    }

    /**
     * The copy gets new list instances, but the CTAButton and message objects inside them stay
     * shared with the original, and so does each button's state flow.
     */
    open fun deepCopy(): TroubleShooterBuilder {
        val newBuilder = TroubleShooterBuilder("")
        newBuilder.content = this.content.deepCopy()
        return newBuilder
    }


}
