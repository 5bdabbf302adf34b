/*
 * Holds the Compose-observable state of the feed topic screen. Each var is backed by
 * mutableStateOf, so a write from the view model recomposes its readers. The list fields hold
 * immutable lists that are replaced whole rather than edited.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableCompose
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.user.UserType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Stable
class FeedTopicState {
    var organizationList: ImmutableList<Organization> by mutableStateOf(persistentListOf())
    var topicList: ImmutableList<FeedTopic> by mutableStateOf(persistentListOf())
    /**
     * Null until organizations arrive, and stays null when no organization in the list is
     * selected.
     */
    var currentOrganization by mutableStateOf<Organization?>(null)
    var userType by mutableStateOf<UserType?>(null)
    val loading = LoadingStatableCompose()
    var expandedTopicId by mutableStateOf<FeedTopicId?>(null)
}
