/*
 * Draws a top app bar 56dp high whose title stays centered across the full bar width, however wide
 * the navigation and action slots are. After layout, each slot's width is stored in remembered
 * state. The title then gets equal start and end padding set to the larger of the two widths, so
 * it stays centered and is cut off with an ellipsis before it reaches either side. The elevation
 * is either a fixed value or switches between the default app-bar elevation and zero, depending on
 * whether a lazy list or scroll state has left its top.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun CenterTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = Color.White,
    elevation: Elevation = Elevation.Value(AppBarDefaults.TopAppBarElevation)
) {
    // Both widths are in pixels and start at 0, so the title has no padding on the first frame.
    // The onGloballyPositioned callbacks then write the measured widths, and the changed state
    // triggers a recomposition that applies the real padding.
    val navigationWidth = remember { mutableStateOf(0) }
    val actionsWidth = remember { mutableStateOf(0) }
    // For a lazy list, only an offset above 1 or any first index other than 0 counts as scrolled.
    // For example, index 0 with offset 1 gives 0.dp, while index 0 with offset 2, or index 1 with
    // offset 0, gives the default elevation.
    val topAppBarElevation = when (elevation) {
        is Elevation.LazyList ->
            if (elevation.lazyListState.firstVisibleItemScrollOffset > 1 ||
                elevation.lazyListState.firstVisibleItemIndex != 0
            ) {
                AppBarDefaults.TopAppBarElevation
            } else {
                0.dp
            }
        is Elevation.ScrollView ->
            if (elevation.scrollState.value > 0) {
                AppBarDefaults.TopAppBarElevation
            } else {
                0.dp
            }
        is Elevation.Value -> {
            elevation.value
        }
    }
    TopAppBar(
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth(1.0f),
        backgroundColor = backgroundColor,
        elevation = topAppBarElevation
    ) {
        // The Box overlays its three children, so the title can be centered on the whole width
        // rather than on the space left between the slots.
        Box(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth(1.0f),
        ) {
            // This navigation slot is pinned to the start edge, and its content is drawn at high
            // alpha.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .onGloballyPositioned { coordinates ->
                        // Set the width of the navigation icon(s)
                        navigationWidth.value = coordinates.size.width
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    content = navigationIcon
                )
            }
            ProvideTextStyle(value = MaterialTheme.typography.h6) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    // Using the larger width on both sides keeps the title centered. For example,
                    // with navigation at 144px and actions at 288px, both paddings are 288px,
                    // which at density 3 becomes 96dp each.
                    val padding = maxOf(navigationWidth.value, actionsWidth.value)
                    Text(
                        text = title,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(
                                start = with(LocalDensity.current) {
                                    padding.toDp()
                                },
                                end = with(LocalDensity.current) {
                                    padding.toDp()
                                }
                            ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
            // Action icons get medium alpha, unlike the navigation icon and the title, which both
            // use high alpha.
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium,
            ) {
                // This Row comes after the Text in the Box, so it is drawn above the title. Its
                // measured width feeds the title padding on the next recomposition.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .onGloballyPositioned { coordinates ->
                            // Set the width of the action icon(s)
                            actionsWidth.value = coordinates.size.width
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) { actions() }
            }
        }
    }
}
