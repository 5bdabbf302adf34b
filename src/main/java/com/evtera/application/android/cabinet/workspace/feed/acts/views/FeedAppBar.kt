/*
 * Builds the top app bars of a feed screen in Jetpack Compose. EmptyAppBar is the shared shell: a
 * white, elevated surface holding a 56 dp row. FeedAppBar and FeedThreadAppBar fill that row with
 * a back button, a title column and action buttons. The title column shows a small status line
 * under the title. That line is driven by the caller's status plus a remembered copy of the last
 * status that was not AWAIT, so its text stays put while it animates out.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.FilterButton
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.core.composeUI.ThreadCountButton
import com.evtera.application.android.cabinet.core.composeUI.textColorRed
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.cabinet1c.R

/**
 * The caller's modifier goes only to the Surface, while the inner row always fills the width at a
 * fixed 56 dp height. The content lambda runs in RowScope, so children can use weight to share the
 * remaining width.
 */
@Composable
fun EmptyAppBar(
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RectangleShape,
        color = Color.White,
        elevation = AppBarDefaults.BottomAppBarElevation
    ) {
        // Children that read LocalContentAlpha, such as Material text and icons, draw at medium
        // emphasis unless they set their own color.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}

/**
 * Right of the title, the buttons appear in this order: thread, search, filter, more. A negative
 * threadCount hides the thread button. filterCount is passed to FilterButton unchanged.
 */
@Composable
fun FeedAppBar(
    title: String,
    status: FeedAppBarStatus,
    filterCount: Int,
    threadCount: Int,
    backAction: () -> Unit,
    searchAction: () -> Unit,
    filterAction: () -> Unit,
    threadAction: () -> Unit,
    moreAction: () -> Unit,
) {
    EmptyAppBar(
        Modifier.fillMaxWidth(),
    ) {

        // BACK
        BackButton(onClick = backAction)

        // TITLE
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .fillMaxHeight()
                .animateContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title column takes all width the buttons leave, so a long title is cut to one
            // line with an ellipsis instead of pushing the buttons off the bar.
            Text(
                fontSize = 18.sp,
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Status message
            val lastStatus = remember {
                // Starts as AWAIT and is kept across recompositions by remember. It is reset only
                // if this column leaves the composition.
                mutableStateOf(FeedAppBarStatus.AWAIT)
            }
            // Reruns whenever status changes and copies only non-AWAIT values. For example,
            // LOADING then AWAIT leaves lastStatus at LOADING, so the loading text is still shown
            // while the line hides. The effect runs after composition, so on the first switch away
            // from AWAIT the line can compose once with the old value before this copy lands.
            LaunchedEffect(status) {
                if (status != FeedAppBarStatus.AWAIT) {
                    lastStatus.value = status
                }
            }
            // Shows as soon as status leaves AWAIT. Hiding waits 1000 ms before fading and
            // shrinking, so a short ERROR or LOADING message stays readable. The column's
            // animateContentSize follows the height change.
            AnimatedVisibility(
                visible = status != FeedAppBarStatus.AWAIT,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut(tween(delayMillis = 1000)) +
                        shrinkVertically(tween(delayMillis = 1000))
            ) {
                Text(
                    text = when (lastStatus.value) {
                        // Only reachable before any non-AWAIT status has been copied, and it gives
                        // an empty line.
                        FeedAppBarStatus.AWAIT -> ""
                        FeedAppBarStatus.LOADING -> stringResource(id = R.string.feed_acts_status_loading)
                        FeedAppBarStatus.ERROR -> stringResource(id = R.string.feed_acts_status_error)
                    },
                    color = if (lastStatus.value == FeedAppBarStatus.ERROR) textColorRed else textColorSecondary,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // THREAD BUTTON
        if (threadCount >= 0) {
            // The check is >= 0, so a count of 0 still shows the button and -1 hides it.
            ThreadCountButton(count = threadCount, onClick = threadAction)
        }

        // SEARCH
        MenuButton(onClick = searchAction, iconRes = R.drawable.ic_search3)

        // FILTER
        FilterButton(
            count = filterCount,
            modifier = Modifier.padding(horizontal = 2.dp),
            onClick = filterAction
        )

        // MORE
        MenuButton(iconRes = R.drawable.ic_more_horizontal, onClick = moreAction)

    }
}

/**
 * Thread-level variant with the same title and status behaviour. It has a hash icon before the
 * title and only back and search actions, so it takes no counts.
 */
@Composable
fun FeedThreadAppBar(
    title: String,
    status: FeedAppBarStatus,
    backAction: () -> Unit,
    searchAction: () -> Unit,
) {
    EmptyAppBar(
        Modifier.fillMaxWidth(),
    ) {

        // BACK
        BackButton(onClick = backAction)

        // Decorative icon; the null contentDescription leaves it out of accessibility
        // announcements.
        Image(
            painter = painterResource(id = R.drawable.hash_small_grey),
            contentDescription = null
        )

        // TITLE
        Spacer(modifier = Modifier.padding(horizontal = 6.dp))
        // Same layout as the feed bar's title column: it takes the leftover width and animates its
        // height when the status line appears or goes.
        Column(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .fillMaxHeight()
                .animateContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                fontSize = 18.sp,
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Status message
            val lastStatus = remember {
                mutableStateOf(FeedAppBarStatus.AWAIT)
            }
            // Same rule as in FeedAppBar: AWAIT never overwrites the stored status, so the text is
            // unchanged during the delayed exit.
            LaunchedEffect(status) {
                if (status != FeedAppBarStatus.AWAIT) {
                    lastStatus.value = status
                }
            }
            // Same timing as FeedAppBar: immediate enter, exit delayed by 1000 ms.
            AnimatedVisibility(
                visible = status != FeedAppBarStatus.AWAIT,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut(tween(delayMillis = 1000)) +
                        shrinkVertically(tween(delayMillis = 1000))
            ) {
                Text(
                    text = when (lastStatus.value) {
                        // Empty text only appears before the first LOADING or ERROR has been
                        // stored.
                        FeedAppBarStatus.AWAIT -> ""
                        FeedAppBarStatus.LOADING -> stringResource(id = R.string.feed_acts_status_loading)
                        FeedAppBarStatus.ERROR -> stringResource(id = R.string.feed_acts_status_error)
                    },
                    color = if (lastStatus.value == FeedAppBarStatus.ERROR) textColorRed else textColorSecondary,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // SEARCH
        MenuButton(onClick = searchAction, iconRes = R.drawable.ic_search3)
    }
}
