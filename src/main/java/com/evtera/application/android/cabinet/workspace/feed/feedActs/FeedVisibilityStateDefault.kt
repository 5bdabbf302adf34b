/*
 * A Boolean supplier that answers false on every call.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

class FeedVisibilityStateDefault() : (() -> Boolean) {

    override fun invoke(): Boolean {

        return false
    }
}
