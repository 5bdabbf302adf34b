/*
 * Wraps a no-argument callback in a function object that forwards each call.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

class BackActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
