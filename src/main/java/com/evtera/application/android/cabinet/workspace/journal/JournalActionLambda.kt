package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterComposeDialogFragment

// classId 0 runs the wrapped callback; any other id applies the dialog's current filters and closes it.
class JournalActionLambda(val f0: Any, val classId: Int) : Function0<Unit> {
    override fun invoke(): Unit {
        // The cast follows classId: id 0 needs a Function0, any other id a dialog. A null
        // currentFilters throws before hideDialog, leaving the dialog open.
        when (classId) {
            0 -> (f0 as Function0<*>).invoke()
            else -> {
                (f0 as BaseFilterComposeDialogFragment).beforeUpdateAction()
                (f0 as BaseFilterComposeDialogFragment).updateFilter.invoke((f0 as BaseFilterComposeDialogFragment).currentFilters.value!!)
                (f0 as BaseFilterComposeDialogFragment).hideDialog()
            }
        }
    }
}
