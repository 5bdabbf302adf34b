/*
 * Wraps a lambda as a Function0 whose invoke simply calls it.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

class RunAction(
    private val run: () -> Unit
) : Function0<Unit> {
    override fun invoke() = run()
}
