/*
 * Copies the pixel height from the given LayoutCoordinates into a shared MutableIntState on each
 * call, letting readers of that state see it.
 */
package com.evtera.application.android.cabinet.authenticator.login

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

class LoginLayoutExternalSyntheticLambda3(
    private val state: MutableIntState
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        state.intValue = coordinates.size.height
    }
}
