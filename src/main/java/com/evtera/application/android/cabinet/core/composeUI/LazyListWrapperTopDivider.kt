/*
 * Wraps scrollable content in a full-size box and fades a full-width divider in over it while the
 * content is scrolled away from its start. The ScrollState version also fades a divider in at the
 * bottom while more content remains below. Each flag is a derivedStateOf inside remember, so the
 * box recomposes only when the boolean flips, not on every scrolled pixel. The content lambda gets
 * the same state it must attach to its list or scroll modifier, or the flags never change.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Shows a divider at the top while the list is scrolled away from its start
@Composable
fun LazyListWrapperTopDivider(
    state: LazyListState = rememberLazyListState(),
    content: @Composable (LazyListState) -> Unit
) {
    // The check allows one pixel of slack. Index 0 with offset 1 still counts as the top, and
    // offset 2 shows the divider. Any first visible item after index 0 shows it whatever the
    // offset.
    val showTop: Boolean by remember { derivedStateOf { state.firstVisibleItemScrollOffset > 1 || state.firstVisibleItemIndex != 0 } }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content(state)
        // It is drawn after the content so it sits on top. With no align modifier, it takes the
        // box's TopStart alignment.
        AnimatedVisibility(showTop, enter = fadeIn(), exit = fadeOut()) {
            HorizontalDivider(Modifier.fillMaxWidth())
        }
    }
}

// Shows dividers at the top and bottom while more content can be scrolled in that direction
@Composable
fun WrapperTopDivider(
    state: ScrollState,
    content: @Composable (ScrollState) -> Unit
) {
    // The same one-pixel slack as the list version: a value of 1 still hides the top divider.
    val showTop: Boolean by remember { derivedStateOf { state.value > 1 } }
    // When the content fits, maxValue is 0 and 0 < 0 is false, so the bottom divider stays hidden.
    val showBottom: Boolean by remember { derivedStateOf { state.value < state.maxValue } }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content(state)
        AnimatedVisibility(showTop, Modifier.align(Alignment.TopStart), enter = fadeIn(), exit = fadeOut()) {
            HorizontalDivider(Modifier.fillMaxWidth())
        }
        AnimatedVisibility(showBottom, Modifier.align(Alignment.BottomStart), enter = fadeIn(), exit = fadeOut()) {
            HorizontalDivider(Modifier.fillMaxWidth())
        }
    }
}
