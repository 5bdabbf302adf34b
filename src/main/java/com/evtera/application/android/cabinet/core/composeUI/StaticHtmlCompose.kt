package com.evtera.application.android.cabinet.core.composeUI

import android.webkit.WebView
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.math.roundToInt
import org.jetbrains.anko.browse

/**
 * An [AndroidView] with a [WebView] that is designed for static HTML content. This is not
 * suitable for navigation in a web browser. Any links tapped will be opened in an external
 * browser. The height of the [WebView] can be set using [modifier].
 *
 * @param html The HTML document to display
 * @param modifier The modifier to be applied to the layout
 * @param configWebView allows configuring on initialization
 */
@Composable
fun StaticHtmlCompose(
    html: String,
    modifier: Modifier,
    configWebView: (WebView) -> Unit = {},
) {
    val context = LocalContext.current

    // Keyed on context so recomposition reuses one WebView; a new context creates a new one.
    val webView = remember(context) {
        ScrollableWebView(context).apply {
            webViewClient = StaticWebViewClient{ uri ->
                context.browse(uri.toString())
            }
            configWebView(this)
        }
    }

    DisposableEffect(webView) {
        // Runs when the composable leaves or the WebView is replaced, releasing it.
        onDispose {
            webView.stopLoading()
            webView.destroy()
        }
    }

    val scrollableState = rememberScrollableState { delta ->
        val oldScroll = webView.scrollY
        val newScroll =
            (oldScroll - delta).coerceIn(0f, webView.verticalScrollRange.toFloat())
        webView.scrollTo(0, newScroll.roundToInt())
        // Consumed is measured from the position actually reached, not the requested one, so
        // clamping is reported back. E.g. scrollY 100, delta -30: target 130, consumed -30, same
        // sign as delta.
        val consumed = oldScroll - webView.scrollY
        consumed.toFloat()
    }

    AndroidView(
        factory = { webView },
        modifier = modifier.scrollable(scrollableState, Orientation.Vertical),
        update = {
            // Load the HTML document into the WebView
            it.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
        }
    )
}
