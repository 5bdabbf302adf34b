/*
 * Gives the content type for feed topic list items, which is always null.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

fun FeedTopicsItemsContentType(item: Any?): Any? {
    return null
}
