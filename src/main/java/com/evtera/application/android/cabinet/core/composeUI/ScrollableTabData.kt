/*
 * Bundles a tab row's scroll state, the scope for animating it, and the selected tab, null until
 * set.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollableTabData(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope
) {
    var selectedTab: Int? = null
}
