/*
 * Four feed modes, from TOPICS and SINGLE_TOPIC to LIMITED_WRITERS.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

enum class FeedMode {
    TOPICS,
    SINGLE_TOPIC,
    TARGET_TOPIC,
    LIMITED_WRITERS,
}
