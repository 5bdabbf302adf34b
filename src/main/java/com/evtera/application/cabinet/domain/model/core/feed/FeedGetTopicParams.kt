/*
 * Lists the options for getting a topic, and forced sync is the only one.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class FeedGetTopicParams {
    FORCE_SYNC
}
