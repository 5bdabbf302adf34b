/*
 * Renders full-screen status placeholders made of an icon, a centered message and an optional slot
 * beneath it. The AnnotatedString version of DefaultStateLayout does all the drawing, and every
 * other function here picks an icon, a text and optional content and then delegates to it.
 * ProcessStateLayout uses isSuccessful to choose between a plain message and a message with a
 * button.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.browse
import com.evtera.cabinet1c.R

/**
 * A non-null color tints the icon and also colors the text. When color is null, the icon is tinted
 * with R.color.grey and the text uses textColor.
 */
@Composable
fun DefaultStateLayout(
    modifier: Modifier,
    @DrawableRes icon: Int,
    color: Color? = null,
    textColor: Color = getTextColorSecondary(),
    text: AnnotatedString,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    // The box scrolls, so long text still fits on short screens. When the content is shorter than
    // the box, the bias centers it horizontally and raises it above the middle. The top of the
    // column sits at (1 + -0.409) / 2 ≈ 29.5% of the free vertical space.
    Box(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        BiasAlignment(0f, -0.409f)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null contentDescription makes the icon decorative for accessibility services.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 50.dp)
                    .size(114.dp),
                colorFilter = ColorFilter.tint(color ?: colorResource(R.color.grey))
            )
            // Padding is applied before fillMaxWidth, so the text spans the width left after 33dp
            // on each side, and TextAlign.Center centers each line within it.
            Text(
                modifier = Modifier
                    .padding(horizontal = 33.dp)
                    .fillMaxWidth(1f),
                text = text,
                color = color ?: textColor,
                textAlign = TextAlign.Center,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium
            )
            // Content shares the column with the text, so it stacks beneath the text and is
            // centered horizontally. The default empty lambda adds nothing.
            content()
        }
    }
}

/**
 * Resolves textRes into an unstyled AnnotatedString and passes no content, so nothing is shown
 * below the text.
 */
@Composable
fun DefaultStateLayout(
    modifier: Modifier = Modifier,
    color: Color? = null,
    @DrawableRes icon: Int,
    textColor: Color = getTextColorSecondary(),
    @StringRes textRes: Int,
) {
    DefaultStateLayout(
        modifier = modifier,
        icon = icon,
        color = color,
        textColor = textColor,
        text = AnnotatedString(stringResource(textRes))
    )
}

/**
 * Places an AccentButton beneath the text, and its 66dp side padding makes it narrower than the
 * text. Taps are forwarded to onClick.
 */
@Composable
fun DefaultStateWithButtonLayout(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textColor: Color = getTextColorSecondary(),
    onClick: () -> Unit,
) {
    DefaultStateLayout(
        modifier = modifier,
        icon = R.drawable.ic_contract_locked,
        textColor = textColor,
        text = text,
        content = {
            AccentButton(
                R.string.contract_status_in_process_button,
                Modifier.padding(start = 66.dp, top = 8.dp, bottom = 0.dp, end = 66.dp),
                onClick = { onClick() }
            )
        }
    )
}

/**
 * The red spans use fixed character offsets into the resource text, so editing or translating that
 * string changes which characters turn red.
 */
@Composable
fun LockedStateLayout(
    modifier: Modifier = Modifier,
    textColor: Color = getTextColorSecondary(),
) {
    DefaultStateLayout(
        modifier = modifier,
        icon = R.drawable.ic_contract_locked,
        textColor = textColor,
        text = AnnotatedString(
            stringResource(R.string.contract_status_terminated_title_clean),
            // Character ranges of the title that are highlighted in red
            spanStyles = listOf(
                AnnotatedString.Range(
                    SpanStyle(color = colorResource(R.color.red)),
                    start = 0,
                    end = 7
                ),
                AnnotatedString.Range(
                    SpanStyle(color = colorResource(R.color.red)),
                    start = 51,
                    end = 61
                )
            )
        )
    )
}

@Composable
fun ProcessStateLayout(
    isSuccessful: Boolean,
    modifier: Modifier = Modifier
) {
    // On success only the offer text is shown. Otherwise the in-process text is shown with a
    // button that opens a URL taken from a string resource.
    if (isSuccessful)
        DefaultStateLayout(
            modifier = modifier,
            icon = R.drawable.ic_contract_locked,
            text = AnnotatedString(stringResource(R.string.contract_status_in_process_offer)),
        )
    else {
        // The context is read only in this branch, because only the button's click handler needs
        // it.
        val context = LocalContext.current

        // remember(context) keeps the same click lambda across recompositions until the context
        // changes.
        DefaultStateWithButtonLayout(
            text = AnnotatedString(stringResource(R.string.contract_status_in_process)),
            onClick = remember(context) {
                { context.browse(R.string.contract_status_in_process_button_url) }
            },
            modifier = modifier,
        )
    }
}
