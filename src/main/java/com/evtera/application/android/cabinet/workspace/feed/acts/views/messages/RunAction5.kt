/*
 * Wraps a lambda as a Function0 whose invoke runs it directly.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

class RunAction5(
    private val run: () -> Unit
) : Function0<Unit> {
    override fun invoke() = run()
}
