/*
 * Configures a troubleshooter screen for geolocation errors on top of TroubleShooterBuilder, with
 * every setter returning this builder so calls can be chained. Buttons go through a map keyed by
 * CTA kind, and the list handed to the parent is rebuilt in a fixed order on each add. Helper text
 * is either an empty composable or a GeoHelperText whose two links are read per application from
 * string resources. deepCopy gives a new builder carrying copied content and its own button map.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.builder

import android.content.Context
import androidx.compose.runtime.Composable
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.GeoHelperText
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.HelperWebLink
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.CTA
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.CTAButton
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterMessage
import com.jalvolia.mobilebase.common.utils.MBApplication

class GeoErrorBuilder(title: String) : TroubleShooterBuilder(title) {
    companion object {

        /**
         * The when lists every MBApplication entry with no else, so a new entry will not compile
         * until its link is added here and below.
         */
        fun getContactUsLink(application: MBApplication, context: Context): String {
            return when (application) {
                MBApplication.SPORTSBOOK -> context.getString(R.string.contact_link_sb)
                MBApplication.CASINO -> context.getString(R.string.contact_link_cs)
                MBApplication.GNOG -> context.getString(R.string.contact_link_gnog)
            }
        }

        fun getWhereToPlayLink(application: MBApplication, context: Context): String {
            return when (application) {
                MBApplication.SPORTSBOOK -> context.getString(R.string.where_to_play_link_sb)
                MBApplication.CASINO -> context.getString(R.string.where_to_play_link_cs)
                MBApplication.GNOG -> context.getString(R.string.where_to_play_link_gnog)
            }
        }
    }

    /**
     * Each CTA kind holds at most one button, and addButton reads back only Primary and Secondary.
     */
    private var ctaMap = mutableMapOf<CTA, CTAButton>()

    fun addButton(ctaButton: CTAButton): GeoErrorBuilder {
        val ctaType = ctaButton.cta
        // Adding a second button of the same kind overwrites the earlier one.
        ctaMap[ctaType] = ctaButton
        // Primary always comes before secondary, whatever order they were added in
        val buttons = mutableListOf<CTAButton>()
        ctaMap[CTA.Primary]?.let(buttons::add)
        ctaMap[CTA.Secondary]?.let(buttons::add)
        // setButtons does not touch ctaMap, so the list sent here holds only buttons added through
        // addButton.
        super.setButtons(buttons)
        return this
    }

    fun hideHelperText(): GeoErrorBuilder {
        // An empty composable is used to hide the helper text.
        super.setHelperText {}
        return this
    }

    fun showHelperText(appName: MBApplication,
                       context: Context,
                       close: (String) -> Unit,
                       onHelperLinkClicked: (String) -> Unit = {},
                       onWhereToPlayClicked: (String) -> Unit = {}): GeoErrorBuilder {
        // Links are resolved now, when the builder is configured, and captured by the composable
        // below.
        val contactUsLink = getContactUsLink(appName, context)
        val whereToPlayLink = getWhereToPlayLink(appName, context)
        super.setHelperText {
            // The where-to-play link comes first and the contact-us link second, each with its own
            // click callback that defaults to doing nothing.
            GeoHelperText(HelperWebLink(whereToPlayLink, onWhereToPlayClicked),
                HelperWebLink(contactUsLink, onHelperLinkClicked),
                close
            )
        }
        return this
    }

    override fun deepCopy(): GeoErrorBuilder {
        return GeoErrorBuilder("").also {
            it.content = content.deepCopy()
            // toMutableMap gives the copy its own map, so later addButton calls on either builder
            // leave the other's map unchanged, though the CTAButton objects are shared.
            it.ctaMap = ctaMap.toMutableMap()
        }
    }

    /**
     * These overrides narrow the return type so a chain keeps access to addButton and the
     * helper-text methods.
     */
    override fun setButtons(buttons: List<CTAButton>): GeoErrorBuilder {
        super.setButtons(buttons)
        return this
    }

    override fun setHeaderIcon(headerIcon: @Composable () -> Unit): GeoErrorBuilder {
        super.setHeaderIcon(headerIcon)
        return this
    }

    override fun setHelperText(helperText: @Composable () -> Unit): GeoErrorBuilder {
        super.setHelperText(helperText)
        return this
    }

    override fun setSubtitle(subtitle: String): GeoErrorBuilder {
        super.setSubtitle(subtitle)
        return this
    }

    override fun setTitle(title: String): GeoErrorBuilder {
        super.setTitle(title)
        return this
    }

    override fun setTroubleShooterMessages(troubleShooterMessages: List<TroubleShooterMessage>): GeoErrorBuilder {
        super.setTroubleShooterMessages(troubleShooterMessages)
        return this
    }

}
