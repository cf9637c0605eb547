/*
 * Shows a centered sentence with two underlined, brand-coloured links and opens the tapped one in
 * the in-app web view. Each link's URL is stored as a string annotation, so a tap offset maps back
 * to its URL, which also keys a map of per-link callbacks. On a tap the composable navigates,
 * sends a tracking event, runs that link's callback and then closes its host with a reason string.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.foundation.layout.height
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.sizing_dimen_24
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.mobilebase.observability.trackers.MbTrackingViewModel

@Composable
internal fun GeoHelperText(
    whereToPlayLink: HelperWebLink,
    contactUsLink: HelperWebLink,
    close: (String) -> Unit,
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    mbTrackingViewModel: MbTrackingViewModel = hiltViewModel(),
) {
    val annotatedText = buildAnnotatedString {
        withStyle (style = SpanStyle(color = dkColors.text.default)) {
            append("See ")
        }
        withStyle (style = SpanStyle(color = dkColors.text.brand, textDecoration = TextDecoration.Underline)) {
            appendLink("where you can play", whereToPlayLink.link)
        }
        withStyle (style = SpanStyle(color = dkColors.text.default)) {
            append(" or contact ")
        }
        withStyle (style = SpanStyle(color = dkColors.text.brand, textDecoration = TextDecoration.Underline)) {
            appendLink("Customer Support", contactUsLink.link)
        }
        withStyle (style = SpanStyle(color = dkColors.text.default)) {
            append(".")
        }
    }
    // Keyed by URL, so if both links share one URL the later entry replaces the first and only
    // contactUsLink's callback runs.
    val linkMap = linkedMapOf(
        whereToPlayLink.link to whereToPlayLink.onClick,
        contactUsLink.link to contactUsLink.onClick,
    )

    ClickableText(
        text = annotatedText,
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = { offset ->
            annotatedText.onLinkClick(offset) { link ->
                when (link.isNotBlank()) {
                    // A blank URL skips navigation, tracking, the callback and close altogether.
                    true -> {
                        navigationViewModel.navigate(MobileBaseScreen.WebView.withUrl(link))
                        mbTrackingViewModel.trackGeoErrorScreenEvent(
                            mapOf(
                                "Action" to "GeoHelperText",
                                "url" to link
                            )
                        )
                        // Runs before close, so the link's own handler receives the reason first.
                        linkMap[link]?.invoke("NavigatingToHelpLink")
                        close("NavigatingToHelpLink")
                    }
                    else -> {}
                }
            }
        }
    )
    Spacer(modifier = Modifier.height(sizing_dimen_24))
}

fun AnnotatedString.Builder.appendLink(linkText: String, linkUrl: String) {
    // The URL serves as both tag and value, so onLinkClick can match any annotation without a
    // fixed tag name.
    pushStringAnnotation(
        tag = linkUrl,
        annotation = linkUrl
    )
    append(linkText)
    // Ends the annotation so that text appended later is not part of the link.
    pop()
}

fun AnnotatedString.onLinkClick(offset: Int, onClick: (String) -> Unit) {
    // The zero-width range at offset matches only annotations covering that character. With none,
    // onClick is not called; if several overlap, the first returned wins.
    getStringAnnotations(offset, offset)
        .firstOrNull()?.let { range -> onClick(range.item) }
}
