/*
 * Returns the stack to the topics screen, then flags the organization's topics for refresh when
 * the chat state asks for it.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.navigation.NavHostController
import com.evtera.application.cabinet.domain.model.core.feed.ChatState

internal class PopToTopicsAndRefresh(
    private val navController: NavHostController,
    private val chatState: ChatState,
    private val fragment: FeedFragment
) {
    suspend operator fun invoke() {
        // Pops only the entries above the topics entry and keeps that entry.
        navController.popBackStack("topics", inclusive = false)
        if (chatState.isNeedRefreshScreenTopics) {
            fragment.chatStateRepository.setRefreshState(fragment.organizationState.id!!.value)
        }
    }
}
