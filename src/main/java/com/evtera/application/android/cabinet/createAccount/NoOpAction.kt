/*
 * A callback that does nothing, for places that need a () -> Unit.
 */
package com.evtera.application.android.cabinet.createAccount

class NoOpAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
