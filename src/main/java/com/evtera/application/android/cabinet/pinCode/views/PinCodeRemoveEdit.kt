/*
 * Invokes the given suspending callback once and returns after it finishes.
 */
package com.evtera.application.android.cabinet.pinCode.views

suspend fun notifyPinCodeRemoved(onEdited: suspend () -> Unit) {
    onEdited()
}
