/*
 * Wraps a no-argument action as a function object; invoking it runs the action.
 */
package com.evtera.application.android.cabinet.organizationSwitch

internal class ActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
