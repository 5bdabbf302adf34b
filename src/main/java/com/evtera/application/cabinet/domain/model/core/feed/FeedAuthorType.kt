/*
 * Lists the three kinds of feed author: agent, user or string.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class FeedAuthorType {
    AGENT,
    USER,
    STRING
}
