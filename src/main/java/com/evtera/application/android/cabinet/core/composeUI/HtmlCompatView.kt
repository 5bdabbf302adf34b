/*
 * Shows an HTML string in Compose by hosting a classic TextView, parsed with HtmlCompat in legacy
 * mode and given a color state list and text size; the resource overload looks up the string and
 * passes it on.
 */
package com.evtera.application.android.cabinet.core.composeUI

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun HtmlCompatView(modifier: Modifier = Modifier, text: String, colorStateList: ColorStateList, textSize: Float = 14f) {
    // The factory builds the TextView once, and update runs again whenever text, color or size
    // change, parsing the HTML again each time; textSize is read as sp.
    AndroidView(
        modifier = modifier,
        factory = { context -> TextView(context) },
        update = {
            it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            it.setTextColor(colorStateList)
            it.textSize = textSize
        }
    )
}

@Composable
fun HtmlCompatView(modifier: Modifier = Modifier, @StringRes textId: Int, colorStateList: ColorStateList, textSize: Float = 14f) {
    // The string is looked up while composing, so changing the locale or configuration passes the
    // new text through.
    HtmlCompatView(modifier, stringResource(textId), colorStateList, textSize)
}
