/*
 * Runs the wrapped action each time it is invoked and adds nothing.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

private class UnitAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
