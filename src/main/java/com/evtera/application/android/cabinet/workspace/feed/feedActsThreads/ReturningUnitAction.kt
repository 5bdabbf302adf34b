/*
 * Wraps any no-argument lambda as a class instance that runs it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

class ReturningUnitAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
