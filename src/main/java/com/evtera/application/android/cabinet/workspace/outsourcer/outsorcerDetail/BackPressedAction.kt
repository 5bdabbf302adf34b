/*
 * Wraps a back-press callback in a function object that forwards each invocation to it.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

class BackPressedAction(private val onBackPressed: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackPressed.invoke()
    }
}
