/*
 * Lists four feed modes, from topics to limited writers.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class FeedMode {
    TOPICS,
    SINGLE_TOPIC,
    TARGET_TOPIC,
    LIMITED_WRITERS
}
