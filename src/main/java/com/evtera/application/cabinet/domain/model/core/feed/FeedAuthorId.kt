/*
 * Wraps a feed author's id string in its own type; FeedAuthor holds it as a nullable field.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class FeedAuthorId(
    val value: String
)
