/*
 * Subclassing Kodein's TypeReference captures FeedChatRepository as a runtime type token.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import org.kodein.type.TypeReference

class FeedChatRepositoryType: TypeReference<FeedChatRepository>()
