/*
 * Animates to an absolute offset by scrolling the difference: at 120 toward 300, it scrolls 180.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.gestures.animateScrollBy

suspend fun ScrollableTabData.scrollToCalculatedOffset(calculatedOffset: Int) =
    scrollState.animateScrollBy(
        value = (calculatedOffset - scrollState.value).toFloat(),
        animationSpec = ScrollableTabRowScrollSpec,
    )
