/*
 * Wraps a no-argument callback and forwards each invoke to it unchanged.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

/** Invokes the wrapped callback. */
class CallbackForwardingLambda(
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
