/*
 * Lays out a horizontally scrolling row of tabs, scrolls with animation to center a newly selected
 * tab, and reports which tab sits under the middle of the visible area. The subcompose layout
 * measures and places the tabs and refills a shared list of cumulative tab right edges. A later
 * effect reads that list together with the scroll position and the surface width captured by
 * onSizeChanged. Selection-driven scrolling is launched during placement through the remembered
 * scroll state and coroutine scope. The derived center index is passed to the callback on first
 * composition and whenever it changes.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Lower bound applied to every tab's measured width.
 */
private val ScrollableTabRowMinimumTabWidth = 10.dp

/**
 * Animation used when scrolling the selected tab toward the center: 250 ms with fast-out-slow-in
 * easing.
 */
internal val ScrollableTabRowScrollSpec: TweenSpec<Float> =
    tween(durationMillis = 250, easing = FastOutSlowInEasing)

/**
 * Single slot key under which all tab content is subcomposed.
 */
private enum class TabSlots { Tabs }

/**
 * centerIndexChanges receives -1 until tab edges are known, then the index of the tab at the
 * viewport center.
 */
@Composable
fun CustomScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color = contentColorFor(containerColor),
    edgePadding: Dp,
    centerIndexChanges: (Int) -> Unit,
    tabs: @Composable () -> Unit,
) {
    // Measured size of the whole Surface; half its width is the viewport center used to pick the
    // center tab.
    var sizeState by remember { mutableStateOf(IntSize.Zero) }
    // -1 means no center tab has been determined yet; it is also the first value sent to
    // centerIndexChanges.
    var centerIndexState by remember {
        mutableStateOf(-1)
    }
    // Cumulative right edge in pixels of each tab, including the leading padding, rebuilt on every
    // placement pass and read by the center-index effect. It is a plain list rather than state, so
    // changing it does not by itself trigger recomposition.
    val listLength = remember { ArrayList<Int>() }
    Surface(
        modifier = modifier.onSizeChanged { sizeState = it },
        color = containerColor,
        contentColor = contentColor,
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // Recreated only if the scroll state or scope changes, so selectedTab persists across
        // recompositions and the centering scroll starts only when the selection actually changes.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            ScrollableTabData(
                scrollState = scrollState,
                coroutineScope = coroutineScope,
            )
        }
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds(),
        ) { constraints ->
            val padding = edgePadding.roundToPx()
            val tabMinWidth = ScrollableTabRowMinimumTabWidth.roundToPx()

            // Only the minimum width is raised; the other incoming constraints pass through
            // unchanged.
            val tabConstraints = constraints.copy(minWidth = tabMinWidth)

            val tabPlaceables = subcompose(TabSlots.Tabs, tabs)
                .map { it.measure(tabConstraints) }

            // Row width is the edge padding on both sides plus all tab widths.
            var layoutHeight = 0
            // Example: 16 px padding and four tabs of 100 px give 432 px; the height is that of
            // the tallest tab.
            val layoutWidth = tabPlaceables.fold(padding * 2) { sum, placeable ->
                layoutHeight = maxOf(layoutHeight, placeable.height)
                sum + placeable.width
            }

            layout(layoutWidth, layoutHeight, mapOf()) {
                // Place the tabs
                val listPosition = arrayListOf<TabPosition>()
                // Cleared first so the list matches the current tabs even when their count
                // shrinks.
                listLength.clear()
                var left = padding
                tabPlaceables.forEach { placeable ->
                    placeable.placeRelative(left, 0)
                    listPosition += TabPosition(left.toDp(), placeable.width.toDp())
                    left += placeable.width
                    // Stores this tab's right edge, e.g. 116, 216, 316, 416 for the example above.
                    listLength += left
                }
                // Scroll so that a newly selected tab is centered in the visible area.
                if (scrollableTabData.selectedTab != selectedTabIndex) {
                    scrollableTabData.selectedTab = selectedTabIndex
                    listPosition.getOrNull(selectedTabIndex)?.let {
                        // Last right edge plus trailing padding, i.e. the full content width in
                        // pixels.
                        val totalTabRowWidth =
                            listPosition
                                .last()
                                .let { tabPosition ->
                                    tabPosition.left + tabPosition.width
                                }.roundToPx() +
                                    padding
                        // Content width minus maximum scroll gives the viewport width; with 432 px
                        // of content and a 300 px viewport, maxValue is 132 and this yields 300.
                        val visibleWidth = totalTabRowWidth - scrollableTabData.scrollState.maxValue
                        val tabOffset = it.left.roundToPx()
                        val scrollerCenter = visibleWidth / 2
                        val tabWidth = it.width.roundToPx()
                        // Scroll that puts the tab's middle at the viewport middle; selecting tab
                        // 2 (left 216, width 100) gives 216 - (150 - 50) = 116.
                        val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
                        // How much space we have to scroll. If the visible width is <= to the total width, then
                        // we have no space to scroll as everything is always visible.
                        val availableSpace = (totalTabRowWidth - visibleWidth)
                            .coerceAtLeast(0)
                        // Clamped to the scroll range, so tabs near either end scroll only as far
                        // as possible; 116 stays inside 0..132.
                        val expectedScrollX =
                            centeredTabOffset.coerceIn(minimumValue = 0, maximumValue = availableSpace)
                        // No animation is launched when the row is already at the target.
                        if (scrollableTabData.scrollState.value != expectedScrollX) {
                            scrollableTabData.coroutineScope.launch {
                                scrollableTabData.scrollState.animateScrollTo(
                                    expectedScrollX,
                                    ScrollableTabRowScrollSpec,
                                )
                            }
                        }
                    }
                }
            }
        }
        // the tab index that is available in the center of the screen
        // is changed in scrolling states
        LaunchedEffect(
            key1 = scrollState.value,
            key2 = listLength.size,
            key3 = sizeState.width,
        ) {
            // Nothing is computed until placement has filled the edge list; until then the index
            // keeps its previous value.
            if (listLength.size > 0) {
                // Picks the first tab whose right edge reaches the viewport center in content
                // coordinates; width 400 and scroll 100 give a threshold of 300, so edges 116,
                // 216, 316, 416 yield index 2.
                centerIndexState = listLength.indexOfFirst {
                    it >= (sizeState.width / 2 + scrollState.value)
                }.let {
                    // When the center lies past every edge, the last tab is chosen.
                    if (it == -1) listLength.size - 1 else it
                }
            }
        }
        // Keyed on the derived index, so the callback runs on first composition and on each index
        // change rather than on every scroll step.
        LaunchedEffect(key1 = centerIndexState) {
            centerIndexChanges(centerIndexState)
        }
    }
}
