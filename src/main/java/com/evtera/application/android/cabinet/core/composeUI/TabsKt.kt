/*
 * Builds a scrollable strip of pill-shaped tabs and the horizontal pager whose pages they select,
 * linked through one shared PagerState. Tabs reads currentPage to highlight a tab, and a tab click
 * scrolls that same state, which moves the pager drawn by TabsContent. TabView draws one tab and
 * crossfades between its selected and unselected looks. Tab index i and page i refer to the same
 * list position, so both composables need the same list in the same order.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlin.math.abs
import kotlinx.coroutines.launch

@ExperimentalPagerApi
@Composable
fun <T : TabItem> Tabs(
    tabs: List<T>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = { _ -> },
    isGrayBackgroundActive: Boolean = false,
    titleProvider: @Composable (T) -> String,
) {
    // Scrolls launched from clicks run in this composition-bound scope and are cancelled if Tabs
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The row is given pagerState.currentPage, so its selected index follows swipes as well as
    // clicks.
    CustomScrollableTabRow(
        pagerState.currentPage,
        modifier = modifier,
        contentColor = Color.Transparent,
        containerColor = Color.Transparent,
        edgePadding = 16.dp,
        centerIndexChanges = onTabSelected,
        tabs = {
            tabs.forEachIndexed { index, tab ->
                tab.let {
                    val title = titleProvider(it)
                    // Selection comes only from the pager state, not from the click itself, so the
                    // highlight changes once the pager's current page changes.
                    val tabSelected =  pagerState.currentPage == index
                    TabView(
                        tabSelected,
                        {
                            // Example: going from page 1 to page 4 is a distance of 3 and
                            // animates, while page 1 to page 5 is 4 and jumps. The 0f offset lands
                            // exactly on the page start.
                            coroutineScope.launch {
                                // Animate to nearby pages, jump directly to distant ones
                                if (abs(pagerState.currentPage - index) < 4)
                                    pagerState.animateScrollToPage(index, 0f)
                                else
                                    pagerState.scrollToPage(index, 0f)

                            }
                        },
                        title,
                        isGrayBackgroundActive,
                    )
                }
            }
        }
    )
}

@Composable
fun TabView(
    selected: Boolean,
    onClick : ()->Unit,
    text : String,
    isGrayBackgroundActive : Boolean
) {
    // The gray option affects only the selected tab's pill; unselected tabs stay transparent.
    val activeBackground = if (isGrayBackgroundActive)
        backgroundGrayColor else Color.White

    CompositionLocalProvider(LocalRippleTheme provides LightGrayRippleTheme) {
        // The lambda's selected shadows the parameter and is the state being faded, so the old and
        // new looks blend during the switch.
        Crossfade( label = "TabView_Crossfade", targetState = selected) { selected ->
            val interactionSource = remember { MutableInteractionSource() }
            // The modifier order matters: the vertical padding sits outside the clip, background
            // and clickable, so only the 34dp pill is tinted and takes taps.
            Box(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .height(34.dp)
                    .clip(RoundedCornerShape(35.dp))
                    .background(
                        color =
                        if (selected)
                            activeBackground
                        else
                            Color.Transparent,
                        shape = RectangleShape
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        onClick()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Text color follows the same crossfaded state, primary when selected and
                // secondary otherwise.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .align(Alignment.Center),
                    color = if (selected) textColorPrimary else textColorSecondary
                )
            }
        }
    }
}

@ExperimentalPagerApi
@Composable
fun <T> TabsContent(
    tabs: List<T>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    pageProvider: @Composable (page: T) -> Unit
) {
    // The page count equals the list size, so an empty list gives zero pages, and each page index
    // reads tabs at that position.
    HorizontalPager(
        count = tabs.size,
        state = pagerState,
        modifier = modifier,
    ) { page -> pageProvider(tabs[page]) }
}
