package com.evtera.application.android.cabinet.workspace.feed.acts.views

/**
 * What a tag in the message text points to: a topic (#) or a participant (@).
 */
enum class TextAnnotationType {
    TOPIC,
    PARTICIPANT
}
