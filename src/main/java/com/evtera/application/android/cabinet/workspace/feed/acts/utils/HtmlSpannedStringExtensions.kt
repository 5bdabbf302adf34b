/*
 * Builds styled text for Compose from a string resource by substituting the format arguments first
 * and then parsing the result as HTML in legacy mode.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import android.text.Html
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

@Composable
@ReadOnlyComposable
fun htmlSpannedStringResource(@StringRes id: Int, vararg formatArgs: Any): Spanned {
    val resources = LocalContext.current.resources

    // The arguments are inserted before parsing, so any HTML markup inside them is interpreted as
    // well.
    return Html.fromHtml(resources.getString(id, *formatArgs), Html.FROM_HTML_MODE_LEGACY)
}
