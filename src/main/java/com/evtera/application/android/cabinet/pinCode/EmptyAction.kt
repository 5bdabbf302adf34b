package com.evtera.application.android.cabinet.pinCode

/**
 * No-op action for places that require a callback but need no behaviour.
 */
internal class EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
