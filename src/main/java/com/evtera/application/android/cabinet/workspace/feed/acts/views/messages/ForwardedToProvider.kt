/*
 * Returns the message's forwarded-to value as an untyped result on each call.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

internal class ForwardedToProvider(
    private val args: MessageArgs
) : Function0<Any?> {
    override fun invoke() = args.message.isForwardedTo()
}
