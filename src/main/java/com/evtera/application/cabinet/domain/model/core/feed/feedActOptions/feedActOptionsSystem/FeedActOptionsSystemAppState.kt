/*
 * Lists the states of a system app: creating, created or deleted.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemAppState {
    CREATING,
    CREATED,
    DELETED
}
