package com.evtera.application.android.cabinet.core.composeUI

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A [WebViewClient] that ignores all requests to navigate to another web page and passes the
 * URL of each non-redirect request to [openUrl].
 */
class StaticWebViewClient(val openUrl: (Uri) -> Unit) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request != null && !request.isRedirect) openUrl(request.url)
        // Always true, so the WebView never navigates itself; redirects are dropped instead of
        // opened externally.
        return true
    }
}
