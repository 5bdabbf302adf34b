package com.evtera.application.android.cabinet.workspace.feed.acts.views

/**
 * What the chat's app bar shows under its title while the messages load.
 */
enum class FeedAppBarStatus {
    AWAIT,
    LOADING,
    ERROR
}
