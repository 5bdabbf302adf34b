/*
 * Holds the generic FeedTopicViewModel type for Kodein lookups that need a TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import org.kodein.type.TypeReference

class FeedTopicViewModelTypeRef :
    TypeReference<FeedTopicViewModel>()
