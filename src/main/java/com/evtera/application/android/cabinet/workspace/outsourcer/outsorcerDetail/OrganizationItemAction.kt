/*
 * Sends one click either to e-mail handling or to a selection callback. The index given at
 * construction picks the branch, and the arguments are checked only when the action is invoked.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import android.content.Context

import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.library.android.commons.emailOrChooser

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet

// index 0: target is a Context and contentAction an e-mail address;
// otherwise target is a callback and contentAction a SelectionModeState.
class OrganizationItemAction(
    private val target: Any,
    private val index: Int,
    private val contentAction: Any
) : () -> Unit {
    override fun invoke() {
        // Any index other than 0, negatives included, takes the selection branch. If target or
        // contentAction has the wrong type, the casts throw ClassCastException on invoke and not
        // at construction.
        when (index) {
            0 -> {
                (target as Context).emailOrChooser(contentAction as String)
            }
            else -> {
                val state = contentAction as SelectionModeState<*>
                @Suppress("UNCHECKED_CAST")
                val action = target as ((PersistentSet<Any?>) -> Unit)
                // The selected items are converted with toPersistentSet before the call, so the
                // callback always receives a PersistentSet whatever collection the state holds.
                action.invoke(state.selectedItems.toPersistentSet())
            }
        }
    }
}
