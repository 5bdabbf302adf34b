/*
 * A no-argument callback that does nothing when invoked.
 */
package com.evtera.application.android.cabinet.pinCode.views

internal class EmptyLambda : Function0<Unit> {
    override fun invoke() {}
}
