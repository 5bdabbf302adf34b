package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

/**
 * The side of the message column a thread line is drawn on.
 */
enum class ThreadSide {
    LEFT,
    RIGHT
}

/**
 * The button a system message offers: go to the act it tells of, or open the document.
 */
enum class ButtonType {
    NAVIGATE,
    OPEN
}

/**
 * What a link found in a message's text leads to.
 */
enum class LinkType {
    TOPIC,
    MENTION,
    WEB,
    EMAIL,
    PHONE
}
