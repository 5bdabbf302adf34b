/*
 * Immutable pairing of a feed author with a phone number string.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor

data class FeedActOptionsPhonecallContact(
    val author: FeedAuthor,
    val number: String,
)
