/*
 * Draws the chat's topics screen for one organization. FeedTopicsLayout binds the topic view model
 * and keeps an OutsourcerMode in step with the user type the view model reports. It wraps the list
 * in a Scaffold, whose title opens the organization list, and in a swipe refresh that pushes into
 * the view model's refresh subject, with a progress overlay on the side. FeedTopicsListContent
 * builds the list itself, using a LazyListState held by this screen. FeedTopicItem and
 * FeedTopicThreadItem draw the rows and hide a counter when the unread count is missing or zero.
 * Topic text starts at 16 + 32 + 12 = 60dp, the same inset the thread rows and the divider use, so
 * all three line up.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedCounter
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedStateLast
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R

/**
 * The chat's topics with their unread counts and active threads; a pull syncs them again.
 */
@Composable
fun FeedTopicsLayout(
    feedMode: FeedMode,
    defaultTopicId: String,
    organizationId: OrganizationId,
    onNavigateToFeedAct: (FeedTopicId) -> Unit,
    onNavigateToFeedThread: (FeedThreadId) -> Unit,
    onNavigateToOrganizations: () -> Unit,
) {
    // The provider is built from the three screen arguments and applied to the lambda's receiver;
    // the view model's state drives everything read below.
    val viewModel = bindProviderViewModel<FeedTopicViewModel> {
        FeedTopicViewModelProvider(feedMode, defaultTopicId, organizationId)(this)
    }
    // The cast throws ClassCastException if the composition is hosted by anything other than an
    // AppCompatActivity.
    val activity = LocalContext.current as AppCompatActivity
    val userType = viewModel.state.userType
    // Keyed on userType: a new OutsourcerMode is created only when the reported user type changes,
    // and other recompositions reuse the remembered one.
    val outsourcerMode = remember(userType) { OutsourcerMode(activity).apply { setCurrentUserType(userType) } }
    // Held here rather than inside the refresh content, so the scroll position survives
    // recompositions of that block.
    val lazyListState = rememberLazyListState()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        // The organization's name opens the list of organizations to switch the chat to.
        topBar = {
            CenterTopAppBar(
                title = viewModel.state.currentOrganization?.name.orEmpty(),
                modifier = Modifier.clickable(onClick = onNavigateToOrganizations)
            )
        }
    ) { padding ->
        PrimarySwipeRefresh(
            state = viewModel.state.loading.swipeRefreshState,
            modifier = Modifier.padding(padding),
            onRefresh = { viewModel.refreshSubject.onNext(Unit) }
        ) {
            // FeedTopicsListContent is constructed with the screen's dependencies and then invoked
            // with the list state; thread taps reach onNavigateToFeedThread through
            // ThreadSelectCallback.
            FeedTopicsListContent(
                activity,
                outsourcerMode,
                viewModel,
                feedMode,
                onNavigateToFeedAct,
                ThreadSelectCallback(onNavigateToFeedThread)
            )(lazyListState)
        }
        // The overlay depends only on progressBarState, separately from the swipe indicator, which
        // reads swipeRefreshState.
        if (viewModel.state.loading.progressBarState.progress) {
            ProgressBarLayout()
        }
    }
}

/**
 * A topic row: icon, name, unread count and the last message; expanded, its threads below.
 */
@Composable
fun FeedTopicItem(
    icon: Int,
    id: FeedTopicId,
    name: String,
    unreadState: FeedUnreadState?,
    feedStateLast: FeedStateLast?,
    threads: List<FeedThread>,
    viewModel: FeedTopicViewModel,
    feedMode: FeedMode,
    clickTopic: () -> Unit,
    clickThread: (FeedThreadId) -> Unit,
    isExpanded: Boolean,
    defaultTopicId: String,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // clickable comes before padding, so the tap area includes the 16dp and 12dp padding
        // around the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = clickTopic)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the texts all the width left after the icon and the counter, so
            // long names and messages are ellipsized instead of pushing the counter off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = name,
                    color = textColorPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The second line is drawn only when a last state exists, so rows without one are
                // one line shorter.
                feedStateLast?.let { last ->
                    Text(
                        text = last.text,
                        color = textColorSecondary,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // A missing unread state counts as zero. The spacer and counter appear only for a
            // positive count: 3 shows a counter, while 0 or null shows nothing.
            val unread = unreadState?.count ?: 0
            if (unread > 0) {
                Spacer(modifier = Modifier.width(8.dp))
                FeedCounter(count = unread)
            }
        }
        // Thread rows appear, animated, only when the topic is expanded and has at least one
        // thread.
        AnimatedVisibility(visible = isExpanded && threads.isNotEmpty()) {
            FeedTopicItemContent(ArrayList(threads), clickThread)
        }
    }
}

/**
 * A thread row under its topic, with its own unread count.
 */
@Composable
fun FeedTopicThreadItem(
    name: String,
    userUnreadState: FeedUnreadState?,
    onThreadClick: () -> Unit,
) {
    // A start padding of 60dp equals the topic row's 16dp padding plus its 32dp icon plus its 12dp
    // spacer, so thread rows begin under the topic name.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onThreadClick)
            .padding(start = 60.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_hash_start_thread),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = name,
            color = textColorPrimary,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        // Same rule as the topic row: a null or zero count draws no counter.
        val unread = userUnreadState?.count ?: 0
        if (unread > 0) {
            FeedCounter(count = unread)
        }
    }
}

@Composable
fun FeedTopicDivider() {
    // Indented 60dp like the thread rows, so the line starts under the text column and not under
    // the icons.
    Divider(color = colorResource(id = R.color.grey_ee), modifier = Modifier.padding(start = 60.dp))
}

/**
 * The drawable a topic is shown with.
 */
fun getFeedTopicIcon(context: Context, icon: Int): Int = R.drawable.hash_blue
