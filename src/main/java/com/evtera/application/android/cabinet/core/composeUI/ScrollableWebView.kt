/*
 * Vertical scroll range is content height minus view height: 2000 px content in a 500 px view
 * gives 1500.
 */
package com.evtera.application.android.cabinet.core.composeUI

import android.content.Context
import android.webkit.WebView

class ScrollableWebView @JvmOverloads constructor(
    context: Context,
) : WebView(context) {

    val verticalScrollRange: Int
        get() = computeVerticalScrollRange() - height
}
