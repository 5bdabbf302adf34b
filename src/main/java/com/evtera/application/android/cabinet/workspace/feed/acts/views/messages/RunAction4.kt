/*
 * Wraps a lambda as a Function0; invoke only runs it.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

class RunAction4(
    private val run: () -> Unit
) : Function0<Unit> {
    override fun invoke() = run()
}
