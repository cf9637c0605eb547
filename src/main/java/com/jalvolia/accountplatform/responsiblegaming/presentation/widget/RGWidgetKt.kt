/*
 * Renders the Responsible Gaming widget text from a view model's store and turns its HTML into
 * clickable Compose text. RGWidgetContent gets the view model for the flow, collects its state
 * with lifecycle awareness, and shows either an empty spacer or the message. The message turns
 * HTML links into URL annotations. A tapped link is tracked, and then either opens the dialer or
 * shows RGWebViewDialog. Remembered state keeps the dialog's visibility, URL and last redirection
 * URL across recompositions.
 */
@file:JvmName("RGWidgetKt")

package com.jalvolia.accountplatform.responsiblegaming.presentation.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

import androidx.core.text.HtmlCompat

import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.di.injectedViewModel
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.presentation.webview.RGWebViewDialog
import com.jalvolia.accountplatform.responsiblegaming.theme.RGTheme
import com.jalvolia.accountplatform.ui.R

/**
 * A composable that displays the content of the Responsible Gaming widget.
 *
 * This composable is responsible for displaying the text content of the widget,
 * including a hypertext link that can be clicked.
 *
 * @param flowType The type of the RGC flow, used to obtain the widget's view model.
 * @param hyperlinkTextColor The color of the links in the widget.
 * @param textColor The color of the text in the widget.
 */
@Composable
fun RGWidgetContent(
    flowType: FlowType,
    hyperlinkTextColor: Color,
    textColor: Color,
) {
    val flowString = flowType.value
    // The flow's string value is the key, and the factory builds a view model for this flow type.
    val viewModel = injectedViewModel<RGWidgetViewModel>(key = flowString) {
        RGWidgetViewModel.create(flowType)
    }

    val context = LocalContext.current
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    // While loading, a full-width Spacer with no content takes the place of the text.
    if (state.isLoading) {
        Spacer(modifier = Modifier.fillMaxWidth(1f))
    } else {
        RGWidgetContentMessage(flowType = flowType, state = state, context = context, textColor = textColor, hyperlinkTextColor = hyperlinkTextColor)
    }
}

@Composable
private fun RGWidgetContentMessage(
    flowType: FlowType,
    state: RGContentState,
    hyperlinkTextColor: Color,
    context: Context,
    textColor: Color,
) {
    // These remembered values survive recomposition; the click handler sets them and the dialog
    // block below reads them.
    var shouldLaunchWebview by remember {
        mutableStateOf(false)
    }
    var webUrl by remember {
        mutableStateOf("")
    }
    var webRedirectionUrl by remember {
        mutableStateOf<String?>(null)
    }
    // A null richText falls back to the bundled string resource; link ranges get the caption style
    // with the hyperlink color and underline merged on top.
    val text = getAnnotatedText(
        htmlString = state.uiData.richText?: stringResource(id = R.string.responsible_gaming_fallback_text),
        style = RGTheme.typography.caption.toSpanStyle().merge(
            SpanStyle(
                color = hyperlinkTextColor,
                textDecoration = TextDecoration.Underline,
            )
        )
    )
    // Only a tap whose offset lies inside a "URL" annotation reacts; taps on plain text do
    // nothing.
    ClickableText(
        text = text,
        style = RGTheme.typography.caption.merge(
            TextStyle(color = textColor)
        ),
        onClick = { offset ->
                  text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { clickedUrl ->
                      shouldLaunchWebview = shouldLaunchWebView(context, clickedUrl.item)
                      webUrl = clickedUrl.item
                      // Every link tap is tracked, telephone links included.
                      InjectorProvider.instance.rgComponent().create(flowType).trackingManager.trackLinkTapped(flowType, clickedUrl.item)
                  }
        }
    )
    // Dismissing clears the flag and URL; a redirection reported by the dialog is stored and
    // passed back on the next composition.
    if (shouldLaunchWebview) {
        RGWebViewDialog(
            webUrl,
            webRedirectionUrl,
            onDismiss = {
                shouldLaunchWebview = false
                webUrl = ""
            },
            onWebRedirection = {
                webRedirectionUrl = it
            }
        )
    }
}

private fun getAnnotatedText(
    htmlString: String,
    style: SpanStyle
): AnnotatedString {
    // Legacy mode parses the HTML into a Spanned in which anchors become URLSpan objects.
    val spannable = HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val annotatedString = AnnotatedString.Builder().apply {
        val rawText = spannable.toString()
        // Counts the leading whitespace that trimming removes, so span offsets taken from the
        // untrimmed text can be shifted onto the trimmed text.
        val leading = rawText.length - rawText.trimStart().length
        val trimmedText = rawText.trimIndent().trim()
        append(trimmedText)
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        spans.forEach {
            // For example, raw text of two newlines followed by "Call us" gives leading 2, so a
            // span at 2..9 maps to 0..7; coerceIn keeps offsets inside the text.
            val start = (spannable.getSpanStart(it) - leading).coerceIn(0, trimmedText.length)
            // Coercing end to at least start keeps the range from inverting.
            val end = (spannable.getSpanEnd(it) - leading).coerceIn(start, trimmedText.length)
            val url = it.url
            addStyle(style, start, end)
            addStringAnnotation(
                tag = "URL",
                annotation = url ,
                start = start,
                end = end
            )
        }
    }
    return annotatedString.toAnnotatedString()
}

/**
 * Returns false for tel: links after trying to open the dialer, so no web dialog is shown; any
 * other URL, null included, returns true.
 */
private fun shouldLaunchWebView(
    context: Context,
    url: String?,
): Boolean {
    if (url?.startsWith("tel:") == true) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(url)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can handle the dial request on this device.
        }
        return false
    }
    return true
}
