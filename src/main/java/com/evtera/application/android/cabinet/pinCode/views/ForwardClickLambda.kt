/*
 * Wraps onClick as a Function0 and calls it unchanged on each invoke.
 */
package com.evtera.application.android.cabinet.pinCode.views

internal class ForwardClickLambda(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
