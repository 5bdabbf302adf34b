/*
 * Function value that writes a chosen date into the shared suspension-date state, which recomposes
 * whatever reads it.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.MutableState
import java.util.Date

class SuspensionDateSetter(private val state: MutableState<Date?>) : (Date) -> Unit {
    override fun invoke(date: Date) {
        state.value = date
    }
}
