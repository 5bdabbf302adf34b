/*
 * Names where loading of feed acts starts: unread acts, possibly the first load, the chat, or one
 * act by id.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.utils

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

sealed class StartDataSourceKey {

    data class StartUnread(val isInitial: Boolean = false) : StartDataSourceKey()
    object StartChat : StartDataSourceKey()
    data class StartId(val id: FeedActId) : StartDataSourceKey()

}
