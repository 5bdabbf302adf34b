/*
 * Consumes the pending open-screen request held in feedNavigationState. Each non-null case first
 * pops the back stack to "topics". Act and thread requests then look up their topic or thread
 * through a repository inside retry, and navigate to it with the act's message id. Every handled
 * request is then set to null, whether or not the lookup found anything.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.evtera.application.cabinet.domain.model.core.feed.ChatState

internal suspend fun FeedFragment.navigateFromInitState(controller: NavHostController, chatStateFlow: State<ChatState?>) {
    when (val navigationInitState = feedNavigationState.navigationInitState) {
        is FeedFragment.OpenScreenArgument.FeedAct -> {
            // Inclusive false keeps "topics" on the stack, so the act screen opens directly above
            // it.
            controller.popBackStack("topics", false)
            // Feed modes 1 and 2 look up a fixed or the chat's default topic, 0 and 3 the act's own topic
            val topic = when (chatStateFlow.value?.feedMode!!.ordinal) {
                1 -> retry {
                    feedTopicRepository.findTopic(organizationState.id!!, "00000000-0000-0000-0000-000000000000")
                }
                2 -> retry {
                    // A chat without a defaultTopicId looks up an empty id.
                    feedTopicRepository.findTopic(organizationState.id!!, chatStateFlow.value?.defaultTopicId ?: "")
                }
                0, 3 -> retry {
                    feedTopicRepository.findTopic(organizationState.id!!, navigationInitState.feedTopicId.value)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // A null topic skips navigation.
            topic?.also {
                controller.navigate(
                    FeedNavigation.FeedAct.destinationToFeedAct(
                        topicId = it.id,
                        messageId = navigationInitState.feedActId
                    )
                )
            }
            feedNavigationState.navigationInitState = null
        }
        is FeedFragment.OpenScreenArgument.FeedThreadAct -> {
            controller.popBackStack("topics", false)
            retry { feedTheadRepository.findThread(organizationState.id!!, navigationInitState.feedThreadId) }
                ?.also {
                    controller.navigate(
                        FeedNavigation.ThreadsFeedAct.destinationToFeedThreadAct(
                            threadId = it.id,
                            messageId = navigationInitState.feedActId
                        )
                    )
                }
            feedNavigationState.navigationInitState = null
        }
        FeedFragment.OpenScreenArgument.FeedTopics -> {
            controller.popBackStack("topics", false)
            feedNavigationState.navigationInitState = null
        }
        // No pending request, so nothing happens.
        null -> {}
    }
}
