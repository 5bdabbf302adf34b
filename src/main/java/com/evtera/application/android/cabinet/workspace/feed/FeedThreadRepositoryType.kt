/*
 * Gives Kodein a TypeReference to FeedThreadRepository, so its type can be named when binding or
 * retrieving it.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository

import org.kodein.type.TypeReference

class FeedThreadRepositoryType : TypeReference<FeedThreadRepository>()
