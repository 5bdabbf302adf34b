/*
 * Reports how many PIN characters are entered, capped at maxLength; for example, a six-character
 * PIN with maxLength 4 gives 4.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.MutableState

internal class CoercedLengthLambda(
    private val pin: MutableState<String>,
    private val maxLength: Int
) : Function0<Int> {
    override fun invoke(): Int = pin.value.length.coerceAtMost(maxLength)
}
