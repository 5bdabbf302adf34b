/*
 * Wraps a no-argument lambda in a class instance that forwards each call to it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

class UnitActionWrapper(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
