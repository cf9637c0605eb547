/*
 * Shows a full-screen landing page: a darkened background image, a logo, promo text, a terms link,
 * sign-up and login buttons, and an optional skip button and caption. The public entry point gets
 * a view model for the given product and first asks it whether to skip the page. If it should
 * skip, it sends one automatic Skip action and draws nothing. Otherwise it reports the page load,
 * asks for a promo when a site experience is given, and shows either a loading skeleton or the
 * content, based on the state it collects. Private layout functions receive everything as
 * parameters and turn each tap into an action sent to the view model, with the host's onEvent
 * callback passed along.
 */
package com.jalvolia.accountplatform.fdlp

import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.accountplatform.R
import com.jalvolia.accountplatform.core.clickhandling.clickableSingle
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.fdlp.auth.FdlpAuthenticationManager
import com.jalvolia.accountplatform.fdlp.auth.domain.model.LoginResult
import com.jalvolia.accountplatform.fdlp.components.FdlpButtonPrimary
import com.jalvolia.accountplatform.fdlp.components.FdlpButtonSecondary
import com.jalvolia.accountplatform.fdlp.config.FdlpTheme
import com.jalvolia.accountplatform.fdlp.event.FdlpEvent
import com.jalvolia.accountplatform.fdlp.presentation.action.FreshDownloadLandingPageAction
import com.jalvolia.accountplatform.fdlp.presentation.state.FDLPPromoViewState
import com.jalvolia.accountplatform.fdlp.presentation.state.FreshDownloadLandingPageState
import com.jalvolia.accountplatform.fdlp.presentation.viewmodel.FreshDownloadLandingPageViewModel
import com.jalvolia.accountplatform.fdlp.theme.Grey400
import com.jalvolia.accountplatform.fdlp.theme.typography
import androidx.compose.ui.graphics.Color
import java.net.URL
import kotlinx.coroutines.flow.Flow

/**
 * UI tests match these tag strings exactly, so changing a value breaks any test that looks up the
 * element by it.
 */
const val TEST_TAG_BACKGROUND = "FreshDownloadLandingPage.Background"
const val TEST_TAG_LOGO = "FreshDownloadLandingPage.Logo"


/**
 * Host entry point: it builds or reuses the view model, runs the skip or load effects, then draws
 * the skeleton or the content; onEvent is passed into the Skip, page-load, sign-up and login
 * actions.
 */
@Composable
fun FreshDownloadLandingPage(
    @DrawableRes logo: Int,
    @DrawableRes backgroundImage: Int,
    termsUrl: () -> URL,
    bottomText: String,
    theme: FdlpTheme,
    siteExperience: String?,
    product: String,
    defaultPromoText: String,
    authenticationManager: FdlpAuthenticationManager,
    hideSkipButton: Boolean = false,
    hideBottomText: Boolean = false,
    onEvent: (FdlpEvent) -> Unit
) {
    // The view model is built for the given product
    val freshDownloadLandingPageViewModel: FreshDownloadLandingPageViewModel =
        viewModel(
            modelClass = FreshDownloadLandingPageViewModel::class.java,
            key = null,
            factory = object : ViewModelProvider.Factory {
                // viewModel() calls this only when the owner's store holds no instance of this
                // class, so a later change to product does not rebuild the view model; the cast is
                // needed because the generic T cannot be proven to be
                // FreshDownloadLandingPageViewModel.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return FreshDownloadLandingPageViewModel.create(
                        product,
                    ) as T
                }
            }
        )

    // This runs inside an effect keyed on Unit, so the Skip action is sent once each time the
    // page enters composition while shouldSkipComponent() returns true. userInitiated = false marks it
    // as automatic, unlike the skip button's true.
    if (freshDownloadLandingPageViewModel.shouldSkipComponent()) {
        LaunchedEffect(Unit) {
            freshDownloadLandingPageViewModel.onActionEvent(
                FreshDownloadLandingPageAction.Skip(
                    pageShown = false,
                    onEvent = onEvent
                )
            )
        }
    } else {
        // Keyed on Unit, so the page load is reported once each time the page enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            freshDownloadLandingPageViewModel.onActionEvent(
                FreshDownloadLandingPageAction.OnPageLoad(onEvent)
            )
        }
        // Keyed on siteExperience: when it changes, the running effect is cancelled and a new
        // promo request is sent; a null value sends nothing.
        LaunchedEffect(siteExperience) {
            siteExperience?.let {
                freshDownloadLandingPageViewModel.onActionEvent(
                    FreshDownloadLandingPageAction.LoadPromo(
                        siteExperience
                    )
                )
            }
        }
    }

    // The state is collected only while the lifecycle is at least STARTED, and each new state
    // recomposes the branch below.
    val state by freshDownloadLandingPageViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Checked again here, so that when the page is skipped nothing at all is drawn, not even the
    // skeleton.
    if (!freshDownloadLandingPageViewModel.shouldSkipComponent()) {
        // Only IS_LOADING shows the skeleton; every other view state falls through to the full
        // content.
        when (state.viewState) {
            FDLPPromoViewState.IS_LOADING -> {
                FreshDownloadLandingPageSkeleton()
            }

            else -> {
                Content(
                    onActionEvent = freshDownloadLandingPageViewModel::onActionEvent,
                    state = state,
                    logo = logo,
                    backgroundImage = backgroundImage,
                    termsUrl = termsUrl,
                    theme = theme,
                    defaultPromoText = defaultPromoText,
                    bottomText = bottomText,
                    hideSkipButton = hideSkipButton,
                    hideBottomText = hideBottomText,
                    onEvent = onEvent,
                    authenticationManager = authenticationManager
                )
            }
        }
    }
}

/**
 * Calls Content directly with fixed sample values and no view model, so it always draws the
 * non-loading layout for a default JalvoLia state, with a green primary button and a 198dp logo
 * offset.
 */
@Composable
fun FreshDownloadLandingPage_Preview() {
    Content(
        onActionEvent = { },
        state = FreshDownloadLandingPageState(operator = APOperator.JalvoLia),
        logo = R.drawable.logo_sb,
        backgroundImage = R.drawable.bg_sb,
        termsUrl = { URL("https://policies.google.com/terms") },
        theme = object : FdlpTheme {
            @Composable
            override fun getPrimaryButtonColor(): Color {
                return Color.Green
            }

            override val logoTopPadding: Dp get() {
                return 198.dp
            }
        },
        defaultPromoText = "PROMO CONTENT DISPLAYED HERE",
        bottomText = "Caption Text/Terms/RG/Etc",
        hideSkipButton = false,
        hideBottomText = false,
        onEvent = { _ -> },
        authenticationManager = object : FdlpAuthenticationManager {
            override fun login(): Flow<LoginResult> {
                TODO("Not yet implemented")
            }

            override fun signUp(): Flow<LoginResult> {
                TODO("Not yet implemented")
            }
        }
    )

}


/**
 * Puts a black, full-size Box behind a full-width, cropped background image, then draws the given
 * content on top; TopStart alignment applies to children that don't align themselves.
 */
@Composable
private fun Background(
    @DrawableRes backgroundImage: Int,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .testTag(TEST_TAG_BACKGROUND),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(backgroundImage),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .drawWithCache {
                    // Vertical gradient drawn over the image, multiplied with it
                    val gradient = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black),
                        startY = 0.0f,
                        endY = size.height
                    )
                    // The image is drawn first and the gradient after it, so the multiply leaves
                    // the top of the image unchanged and fades it steadily darker until the bottom
                    // edge is black.
                    onDrawWithContent {
                        drawContent()
                        drawRect(gradient, blendMode = BlendMode.Multiply)
                    }
                }
                .testTag(TEST_TAG_BACKGROUND_IMAGE),
            contentScale = ContentScale.Crop
        )
        // Drawn after the image, so every child sits above it in the Box.
        content()
    }
}

/**
 * Builds the page inside Background: the optional skip button, the logo and the bottom column,
 * with every button tap turned into an action passed to onActionEvent.
 */
@Composable
private fun Content(
    onActionEvent: (FreshDownloadLandingPageAction) -> Unit,
    state: FreshDownloadLandingPageState,
    @DrawableRes logo: Int,
    @DrawableRes backgroundImage: Int,
    termsUrl: () -> URL,
    theme: FdlpTheme,
    defaultPromoText: String,
    bottomText: String,
    hideSkipButton: Boolean,
    hideBottomText: Boolean,
    onEvent: (FdlpEvent) -> Unit,
    authenticationManager: FdlpAuthenticationManager
) {
    Background(backgroundImage = backgroundImage) {
        if (!hideSkipButton) {
            // The positional true fills the same first parameter that the automatic skip names
            // pageShown, marking this skip as coming from the visible page.
            SkipButton {
                onActionEvent(FreshDownloadLandingPageAction.Skip(true, onEvent))
            }
        }
        // Logo and MainContent are added after the skip button, but the skip button's zIndex keeps
        // it drawn above both.
        Logo(logo, theme)
        MainContent(
            boxScope = this,
            state = state,
            termsUrl = termsUrl,
            theme = theme,
            defaultPromoText = defaultPromoText,
            bottomText = bottomText,
            hideBottomText = hideBottomText,
            onButtonClick = onActionEvent,
            onEvent = onEvent,
            authenticationManager = authenticationManager
        )
    }
}


/**
 * Draws the logo across the full width, pushed down from the top of the Box by the theme's
 * logoTopPadding.
 */
@Composable
private fun Logo(logo: Int, theme: FdlpTheme) {
    Image(
        painter = painterResource(logo),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = theme.logoTopPadding)
            .testTag(TEST_TAG_LOGO)
    )
}

/**
 * Tags for the promo text, the caption, the loading screen, the background image and the content
 * column.
 */
const val TEST_TAG_PROMOTION = "FreshDownloadLandingPage.Promotion"
const val TEST_TAG_BOTTOM_TEXT = "FreshDownloadLandingPage.BottomText"

const val TEST_TAG_LOADING_SCREEN = "FreshDownloadLandingPage.LoadingScreen"
const val TEST_TAG_LOADING_SCREEN_MAIN = "FreshDownloadLandingPage.LoadingScreenMain"

const val TEST_TAG_BACKGROUND_IMAGE = "FreshDownloadLandingPage.BackgroundImage"
const val TEST_TAG_CONTENT_COLUMN = "FreshDownloadLandingPage.ContentColumn"

/**
 * Builds the bottom-aligned column of promo text, terms link, sign-up and login buttons and the
 * optional caption; it takes the parent BoxScope as a parameter because it is called as a plain
 * function, not as a BoxScope extension.
 */
@Composable
private fun MainContent(
    boxScope: BoxScope,
    state: FreshDownloadLandingPageState,
    termsUrl: () -> URL,
    theme: FdlpTheme,
    defaultPromoText: String,
    bottomText: String,
    hideBottomText: Boolean,
    onButtonClick: (FreshDownloadLandingPageAction) -> Unit,
    onEvent: (FdlpEvent) -> Unit,
    authenticationManager: FdlpAuthenticationManager
) {
    // as? gives null when the current context is not a ComponentActivity, such as a wrapping
    // context, and then tapping the terms link does nothing.
    val activity = LocalContext.current as? ComponentActivity

    // run exposes the Box scope so that align can place the column at the bottom center.
    boxScope.run {
        // Padding comes before fillMaxWidth, so the column is the full width minus 48dp;
        // verticalScroll lets content taller than the space scroll instead of being clipped.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(24.dp)
                .fillMaxWidth()
                .testTag(TEST_TAG_CONTENT_COLUMN)
                .verticalScroll(rememberScrollState())
        ) {
            // Falls back to defaultPromoText whenever state.promo is null.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(TEST_TAG_PROMOTION),
                text = state.promo ?: defaultPromoText,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = typography.displayLarge,
            )
            TextButton(
                onClick = clickableSingle {
                    // termsUrl is invoked only at tap time, so the URL is built fresh on each tap
                    // rather than during composition.
                    activity?.let {
                        onButtonClick(
                            FreshDownloadLandingPageAction.OpenTermsLink(
                                activity = activity,
                                url = termsUrl.invoke()
                            )
                        )
                    }
                },
                modifier = Modifier
                    .offset(y = -12.dp)
                    .fillMaxWidth()
                    .testTag(TEST_TAG_SEE_TERMS),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(text = stringResource(R.string.fdlp_link_terms).uppercase())
            }

            // The click lambda is remembered against all three captured values, so the button gets
            // a new onClick only when one of them changes.
            FdlpButtonPrimary(
                modifier = Modifier.testTag(TEST_TAG_BUTTON_SIGNUP),
                isButtonEnabled = state.areButtonsEnabled,
                buttonText = stringResource(R.string.fdlp_button_sign_up),
                onClick = remember(onButtonClick, onEvent, authenticationManager) {
                    { onButtonClick(FreshDownloadLandingPageAction.SignUp(onEvent, authenticationManager)) }
                },
                theme = theme
            )

            Spacer(
                Modifier
                    .height(24.dp)
            )

            // Both buttons read state.areButtonsEnabled, so they are always enabled or disabled
            // together.
            FdlpButtonSecondary(
                modifier = Modifier.testTag(TEST_TAG_BUTTON_LOGIN),
                isButtonEnabled = state.areButtonsEnabled,
                buttonText = stringResource(
                    R.string.fdlp_button_login,
                    state.loginProductText
                ),
                onClick = remember(onButtonClick, onEvent, authenticationManager) {
                    { onButtonClick(FreshDownloadLandingPageAction.Login(onEvent, authenticationManager)) }
                }
            )

            // The spacer and caption are dropped together, so hiding the caption leaves no
            // trailing 24dp gap.
            if (!hideBottomText) {

                Spacer(
                    Modifier
                        .height(24.dp)
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(TEST_TAG_BOTTOM_TEXT),
                    text = bottomText,
                    color = Grey400,
                    textAlign = TextAlign.Center,
                    style = typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Tags for the skip button's label and arrow icon, so tests can check each one separately.
 */
const val TEST_TAG_SKIP_BUTTON_TEXT = "FreshDownloadLandingPage.SkipButtonText"
const val TEST_TAG_SKIP_BUTTON_ICON = "FreshDownloadLandingPage.SkipButtonIcon"

/**
 * Shows the "skip" text with an arrow icon in the top-right corner, handing onClick straight to
 * the TextButton.
 */
@Composable
private fun SkipButton(onClick: () -> Unit) {
    // zIndex(1f) draws this Box above the logo and main content even though they come later in the
    // parent; fillMaxWidth with TopEnd alignment pins the button to the right edge.
    Box(
        modifier = Modifier
            .zIndex(1f)
            .fillMaxWidth()
            .padding(start = 6.dp, top = 14.dp, end = 6.dp, bottom = 6.dp),
        contentAlignment = Alignment.TopEnd
    ) {

        TextButton(
            onClick = onClick,
            modifier = Modifier.testTag(TEST_TAG_SKIP),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.textButtonColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, Color.Transparent),
            contentPadding = PaddingValues(horizontal = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.fdlp_button_skip),
                modifier = Modifier
                    .padding(end = 12.dp)
                    .testTag(TEST_TAG_SKIP_BUTTON_TEXT)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.testTag(TEST_TAG_SKIP_BUTTON_ICON)
            )
        }
    }
}

/**
 * Tags for the skip button, the terms link and the two action buttons used in the layout above.
 */
const val TEST_TAG_SKIP = "FreshDownloadLandingPage.Skip"
const val TEST_TAG_SEE_TERMS = "FreshDownloadLandingPage.SeeTerms"
const val TEST_TAG_BUTTON_SIGNUP = "FreshDownloadLandingPage.SignUp"
const val TEST_TAG_BUTTON_LOGIN = "FreshDownloadLandingPage.Login"
