/*
 * Immutable email act options: a subject, an agent author, and from and to as plain strings.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor

data class FeedActOptionsEmail(
    val subject: String,
    val agent: FeedAuthor,
    val from: String,
    val to: String,
)
