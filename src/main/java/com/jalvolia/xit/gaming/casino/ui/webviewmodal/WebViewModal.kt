/*
 * Shows a full-screen modal with a black title bar above a web page. The bar holds a close icon
 * that triggers the host's back press, a centered title, and a blank box of the same size. Below
 * the bar, the page is shown through a private WebViewWrapper overload. That overload configures
 * the library web view with a JavaScript bridge policy keyed to the host of the given URL. Preview
 * mode swaps the web view for a gray placeholder, so the layout renders without loading anything.
 */
package com.jalvolia.xit.gaming.casino.ui.webviewmodal

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.mobilebase.AllowSecondLevelDomain
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.evaluate
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import java.net.URL

/**
 * Always renders the live page, because it leaves isPreview at its default of false; a null title
 * shows an empty bar title.
 */
@Composable
public fun WebViewModal(
    url: String,
    title: String? = null,
) {
    WebViewModalContents(
        url = url,
        title = title,
    )
}

@Composable
public fun WebViewModalContents(
    url: String,
    isPreview: Boolean = false,
    title: String? = null,
) {
    Column {
        Row(
            modifier = Modifier
                .background(Color.Black, RectangleShape)
                .padding(horizontal = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Read here in composition, because a CompositionLocal cannot be read inside the click
            // lambda.
            val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current
            Image(
                painter = painterResource(R.drawable.ic_close_button),
                contentDescription = null,
                modifier = Modifier
                    .size(25.dp)
                    .clickable {
                        // With no dispatcher owner in composition, the safe calls make the tap do
                        // nothing; otherwise closing depends on whatever back handler the host has
                        // registered.
                        backPressDispatcher?.onBackPressedDispatcher?.onBackPressed()
                    },
            )
            // weight(1f) gives the title all the width between the two 25dp slots, and the
            // explicit TextAlign.Center overrides the style's Start alignment.
            Text(
                text = title ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp),
                textAlign = TextAlign.Center,
                style = titleTextStyle,
            )
            // Same size as the close button so the title stays centered
            Box(modifier = Modifier.size(25.dp))
        }
        // The placeholder names the URL, so a preview shows which page would load without needing
        // network access or a web view.
        if (isPreview) {
            Box(modifier = Modifier.fillMaxSize().background(Color.LightGray)) {
                Text(
                    text = "WebView Content: $url",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = titleTextStyle,
                )
            }
        } else {
            WebViewWrapper(url)
        }
    }
}


@Composable
@Preview(showBackground = true)
private fun WebViewPreview() {
    GamingTheme {
        WebViewModalContents(
            url = "https://www.site.example",
            isPreview = true,
        )
    }
}

/**
 * Shared by the bar title and the preview placeholder: white, weight 700, 20sp text on a 28sp line
 * height.
 */
private val titleTextStyle: TextStyle =
    TextStyle(
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight(700),
        textAlign = TextAlign.Start,
        lineHeight = 28.sp,
    )

@Composable
private fun WebViewWrapper(
    url: String,
) {
    // Only the site the modal was opened on gets the bridge; a page off it is not loaded here.
    val bridgePolicy = AllowSecondLevelDomain(URL(url).host)
    // The request lambda returns true only for http or https requests that the bridge policy
    // rejects. The scheme check runs first, so URL() is never built from schemes such as intent,
    // which java.net.URL would reject with an exception.
    WebViewWrapper(
        DKWebViewConfiguration(
            url = url,
            appHost = DKMobileBaseAppHost.preview(),
            webViewBridgeConfiguration = WebViewBridgeConfiguration(),
            messageDispatcher = WebMessageDispatcher(),
            javascriptBridgePolicy = bridgePolicy,
            enableDomStorage = true,
        ),
        false,
        Modifier.fillMaxSize(),
        null,
        {},
        { _, request -> request.url.scheme in listOf("http", "https") && !bridgePolicy.evaluate(URL(request.url.toString())) },
        {},
    )
}
